// Stand-in for the media player's decoder statistics.
package decoder

class DecoderStats
