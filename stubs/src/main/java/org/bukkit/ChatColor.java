// Part of the stand-in for the game server (stubs/): only what Omega calls.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
	GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
	WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	private static final char SECTION = '\u00A7';
	private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return new String(new char[] { SECTION, code });
	}

	public static ChatColor getByChar(char code) {
		for (ChatColor c : values()) {
			if (c.code == code) {
				return c;
			}
		}
		return null;
	}

	/** By the first character of the text */
	public static ChatColor getByChar(String code) {
		if (code == null || code.isEmpty()) {
			throw new IllegalArgumentException("Code must have at least one char");
		}
		return getByChar(code.charAt(0));
	}

	public static String stripColor(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder b = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == SECTION && i + 1 < text.length() && CODES.indexOf(text.charAt(i + 1)) >= 0) {
				i++;
			} else {
				b.append(text.charAt(i));
			}
		}
		return b.toString();
	}

	/** Turns alt followed by a colour or format code into the section sign and that code */
	public static String translateAlternateColorCodes(char alt, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i + 1 < c.length; i++) {
			if (c[i] == alt && CODES.indexOf(c[i + 1]) >= 0) {
				c[i] = SECTION;
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
