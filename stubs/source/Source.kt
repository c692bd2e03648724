// Stand-in for the media player's load event data.
package source

class LoadEventInfo

class MediaLoadInfo
