/*
 * Turns bytes read through BitReader into a codec string such as "dvhe.05.06", or returns null for
 * an unsupported profile.
 */
package app.core;

public final class CodecName {
	public final String codec;

	// Returns null when the profile is not supported.
	public static CodecName parse(BitReader data) {
		data.skipBytes(2);
		int profileByte = data.readUnsignedByte();
		int profile = profileByte >> 1;
		// The low bit of the profile byte becomes bit 5 of the level, so level spans 0 to 63;
		// bytes 0x0A then 0x30 give profile 5 and level 6.
		int level = data.readUnsignedByte() >> 3 | (profileByte & 1) << 5;
		String codecPrefix;
		if (profile != 4 && profile != 5 && profile != 7) {
			if (profile == 8) {
				codecPrefix = "hev1";
			} else {
				if (profile != 9) {
					return null;
				}

				codecPrefix = "avc3";
			}
		} else {
			codecPrefix = "dvhe";
		}

		String levelSeparator;
		// Levels under 10 are padded, so level 6 gives ".06".
		if (level < 10) {
			levelSeparator = ".0";
		} else {
			levelSeparator = ".";
		}

		int prefixLength = codecPrefix.length();
		int separatorLength = levelSeparator.length();
		StringBuilder builder = new StringBuilder(prefixLength + 24 + separatorLength);
		return new CodecName((((builder.append(codecPrefix).append(".0")).append(profile).append(levelSeparator)).append(level)).toString());
	}

	public CodecName(String codec) {
		this.codec = codec;
	}
}
