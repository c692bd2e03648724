// Stand-in for the media player's listener and playback metadata.
package player

class PlaybackMetadata

interface PlayerListener { fun onPlaybackMetadataChanged(metadata: PlaybackMetadata) }
