/*
 * Static helpers that turn model values (colors, borders, padding, shading, alignment codes and
 * sizes) into CSS or HTML attribute text for the HTML writers. They keep no state, and some build
 * on others: borderToCss and shadingToCss pass their colors through colorToCss, and paddingToCss
 * goes through getPointSize.
 */
package com.tf.write.export.html;

import com.tf.write.debug.DebugLog;
import com.tf.write.export.ExportUtils;
import com.tf.write.export.html.writer.HtmlWriter;
import com.tf.write.model.BorderProperties;
import com.tf.write.model.ColorValue;
import com.tf.write.model.MeasureValue;
import com.tf.writefilter.NumberUtil;
import com.tf.writefilter.html.ColorConverter;
import com.tf.writefilter.html.HtmlConstants;
import com.tf.writefilter.xmlmodel.w.ShadingPatterns;

import java.awt.Color;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.Locale;

public class HtmlStyles {
	
	/**
	 * A null name gives null. An unknown or illegal name makes Charset.forName throw; the debug
	 * log only reports it first. The display name is taken in the US locale, so it does not vary
	 * with the default locale.
	 */
	public static String charsetDisplayName(String charsetName) {
		if (null == charsetName) {
			return null;
		}
		
		if (DebugLog.enabled) {
			DebugLog.log(
					Charset.isSupported(charsetName), "지원하지 않는 charset입니다!!");
		}
		return Charset.forName(charsetName).displayName(Locale.US);
	}

	/**
	 * Null gives an empty string. Named colors are matched first, and any other color is written
	 * as six hex digits.
	 */
	public static String colorToCss(Color c) {
		if (DebugLog.enabled) {
			DebugLog.log(c != null, "Argument color is null!!!");
		}
		if (c == null) {
			return "";
		} else if (c == Color.BLACK) {
			return "black";
		} else if (c == Color.LIGHT_GRAY) {
			return "silver";
		} else if (c == Color.GRAY) {
			return "gray";
		} else if (c == Color.WHITE) {
			return "white";
		} else if (c.equals(Color.RED)) {
			return "red";
		} else if (c == Color.MAGENTA) {
			return "fuchsia";
		} else if (c == Color.GREEN) {
			return "lime";
		} else if (c == Color.YELLOW) {
			return "yellow";
		} else if (c == Color.BLUE) {
			return "blue";
		} else if (c == Color.CYAN) {
			return "aqua";
		} else {
			int value = c.getRGB();
			if (value == 0x800000) {
				return "maroon";
			} else if (value == 0x800080) {
				return "purple";
			} else if (value == 0x8000) {
				return "green";
			} else if (value == 0x808000) {
				return "olive";
			} else if (value == 0x80) {
				return "navy";
			} else if (value == 0x8080) {
				return "teal";
			} else {
				// getRGB carries alpha in the top byte, so an opaque color gives eight digits:
				// 0xFF123456 becomes "ff123456", which is cut to "#123456". A shorter string is
				// left-padded with zeros to six digits.
				String hexString = Integer.toHexString(value);
				int length = hexString.length();
				if (length < 6) {
					for (int i = length; i < 6; i++) {
						hexString = "0" + hexString;
					}
				} else if (length > 6) {
					// 앞의 alpha 값을 버린다.
					hexString = hexString.substring(2);
				}
				return "#" + hexString;
			}
		}
	}

	/**
	 * Code 6 and any code outside 0 to 9 return null, so callers must check for null before
	 * writing the value.
	 */
	public static String alignmentName(Object alignment) {
		switch (ExportUtils.asInt(alignment)) {
		case 0:
			return HtmlConstants.ALIGNMENTS[0];
		case 1:
			return HtmlConstants.ALIGNMENTS[1];
		case 2:
			return HtmlConstants.ALIGNMENTS[2];
		case 3:
			return HtmlConstants.ALIGNMENTS[3];
		case 4:
			return HtmlConstants.ALIGNMENTS[4];
		case 5:
			return HtmlConstants.ALIGNMENTS[5];
		case 7:
			return HtmlConstants.ALIGNMENTS[7];
		case 8:
			return HtmlConstants.ALIGNMENTS[8];
		case 9:
			return HtmlConstants.ALIGNMENTS[9];
		default:
			return null;
		}
	}

	/**
	 * Builds "style color width": a width of 12 eighths becomes "1.5pt". A null border, or a style
	 * that converts to "none", returns just "none", with no color or width.
	 */
	public static String borderToCss(BorderProperties bp) {
		if (bp == null) {
			return "none";
		} else {
			String result = "";
			result += ColorConverter.toBorderStyle(bp.lineStyle);
			if (result.equals("none")) {
				return result;
			}
			result = result + " " + colorToCss(bp.color);
			// 선 두께는 1/8 pt 단위
			result = result + " " + bp.width / 8f + "pt";
			return result;
		}
	}

	/**
	 * Needs at least four entries. They are written in index order 0, 3, 1, 2, each converted by
	 * getPointSize and suffixed with pt.
	 */
	public static String paddingToCss(MeasureValue[] padding) {
		String result = "";
		result += getPointSize(padding[0].getValue()) + "pt";
		result += " " + getPointSize(padding[3].getValue()) + "pt";
		result += " " + getPointSize(padding[1].getValue()) + "pt";
		result += " " + getPointSize(padding[2].getValue()) + "pt";
		return result;
	}

	/**
	 * Empty shading gives an empty string. Otherwise background always holds the resolved color,
	 * and a nonzero pattern also adds mso-shading and mso-pattern.
	 */
	public static String shadingToCss(ColorValue shading) {
		if (ColorValue.isEmpty(shading)) {
			return "";
		}
		StringWriter result = new StringWriter();
		try {
			HtmlWriter.writeStyleProperty(result, "background", colorToCss(
					ColorConverter.resolveShadingColor(shading.pattern,
							shading.backgroundColor, shading.foregroundColor)));
			Color bgColor = shading.backgroundColor;
			if (shading.pattern == 0) {
				return result.toString();
			} else {
				String patternName = null;
				// Patterns 1 to 99 are named directly, so 25 becomes "gray-25". Patterns from 100
				// index PATTERN_NAMES from zero.
				if (shading.pattern > 0 && shading.pattern < 100) {
					patternName = "gray-" + shading.pattern;
				} else {
					patternName = ShadingPatterns.PATTERN_NAMES[shading.pattern - 100];
				}
				Color fgColor = shading.foregroundColor;
				HtmlWriter.writeStyleProperty(result, "mso-shading", 
						colorToCss(bgColor));
				HtmlWriter.writeStyleProperty(result, "mso-pattern", 
						patternName + " " + colorToCss(fgColor));
				return result.toString();
			}
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Cuts to at most leastDigits decimals without rounding. The plain string avoids exponent
	 * form: 1.0E-4f becomes "0.00010", which with two digits is cut to "0.00", giving 0.0.
	 */
	private static float truncateDecimals(float value, int leastDigits) {
		String buffer = new BigDecimal(Float.toString(value)).toPlainString();
		int index = buffer.indexOf('.');
		if (index != -1) {
			buffer = buffer.substring(0, Math.min((buffer.length()), index
					+ leastDigits + 1));
			value = Float.parseFloat(buffer);
		}
		return value;
	}
	
	/**
	 * Keeps two decimals of the converted value, truncated.
	 */
	public static float getBorderWidth(int twips) {
		return truncateDecimals(NumberUtil.convert(0, twips, 7), 2);
	}

	/**
	 * Keeps one decimal, truncated.
	 */
	public static float getPointSize(int twips) {
		return truncateDecimals(NumberUtil.convert(0, twips, 2), 1);
	}

	/**
	 * The cast drops any fraction, toward zero.
	 */
	public static int getIntSize(int value) {
		return (int) NumberUtil.convert(0, value, 3);
	}

	/**
	 * Code 1, negative codes and codes above 17 return null.
	 */
	public static String getBorderStyleName(int type) {
		switch (type) {
		case 0:
			return "none";
		case 2:
			return "single";
		case 3:
			return "double";
		case 4:
			return "thick";
		case 5:
			return "dotted";
		case 6:
			return "dotted-heavy";
		case 7:
			return "dash";
		case 8:
			return "dashed-heavy";
		case 9:
			return "dash-long";
		case 10:
			return "dash-long-heavy";
		case 11:
			return "dot-dash";
		case 12:
			return "dash-dot-heavy";
		case 13:
			return "dot-dot-dash";
		case 14:
			return "dash-dot-dot-heavy";
		case 15:
			return "wave";
		case 16:
			return "wavy-heavy";
		case 17:
			return "wavy-double";
		}
		return null;
	}
}
