package com.solsatra.android.ANMP.GloftDUNQ.DungeonHunter;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapFont {

	/*******************************************************************************************/
	// Constant

	// maximum line of a string
	static final int	k_MaxLinePerString	= 100;

	// type of Draw
	static final int	k_iTypeDrawChar		= 0;
	static final int	k_iDrawCharRGB		= 0;
	static final int	k_iDrawCharPixel	= 1;
	static final int	k_iDrawCharImage	= 2;

	static final char	k_cDoubleSetColorSign	= '^';

	/**
	 * '^' followed by a digit d selects k_aiColor[d*2] as font color and k_aiColor[d*2+1] as
	 * border. With six entries, m_iNumColor is 3, so only '0' to '2' are valid.
	 */
	static final String	k_sSingleSetColorSign	= "^_&"; // must be followed with a Integer represents color index in Color Array

	// using index or not, need k_iDrawCharPixel
	static final boolean	k_bUseIndex = true;

	// using SingleSetColorSign
	static final boolean	k_bUseSingleSetColorSign = false; // not support yet

	// define char
	static final char	k_iCharNewLine		= '\n';
	/**
	 * Marks where UpdateStringSize may break a line. It is removed from the result.
	 */
	static final char	k_iCharCanBreakLine	= '|';

	// space between line and chars
	static final int	k_iSpaceBetweenLine = 8;
	static final int	k_iSpaceCharWidth = 8; // use for ' '

	// define color
	static final int[]	k_aiColor			= { 0xffffff, 0x0000ff, 0xff0000, 0xffffff, 0x0000ff, 0xffffff };

	/*******************************************************************************************/
	// Properties:

	public int			m_iFontHeight;		// font height
	public int			m_iLineHeight;		// except m_iFontHeight ,can + some thing here

	private byte[]		m_bFontWidth;		// width of each char
	private int[]		m_aiStringWidth		= new int[k_MaxLinePerString];	// width of each line of current string
	private int			m_aiStringNumLine;	// number of lines of current string

	private byte[]		m_abFontPackData;
	private int[]		m_aiFontImageData;
	private int[]		m_aiFontPackDataOffset;

	public int			m_iFontColor;		// the string color
	// the border
	public	boolean		m_hasBorder;		// has a border or not
	public int			m_iBorderColor;

	private int[]		m_aiLimitClip		= new int[8];
	private boolean		m_bUseLimitClip		= false;

	public int			m_iUserID;			// additional value & property

	private int			m_iTotalChars;		// the number of chars of this font
	private char[]		m_aEnumChars;		// Chars that mapped with pixels
	private String		m_sEnumChars;		// cache for k_bUseIndex

	private int			m_iNumColor;		// number of color

	private int			m_iBitPerPixel;		// 1 or 2 bit / pixel

	private int			m_iBitToShift;		// int to shift : mean 1 byte has 8/m_iBitPerPixel pixel
	private int			m_iBitAND;			// mean : bit between .. m_iBitAND
	private int			m_iBitToCheckBorder;// bit per pixel
	private int			m_iScale;

	// constructor
	public BitmapFont() {

		m_iUserID			= -2;
	}

	public BitmapFont(int id) {

		m_iUserID = -1;

		LoadFont(id);
	}

	// load the font file
	public boolean LoadFont(int id) {
		System.out.println("===========BitmapFont LoadFont ==============");

		int iCurrValue;

		//set default value
		m_iNumColor		= k_aiColor.length >> 1;
		m_iFontColor		= 0xff000000;
		m_iBorderColor	= 0xff000000;
		m_hasBorder		= true;
		m_iBitPerPixel	= 1;

		try {
			//-------------------------------------------------------------------------------------
			// open this file for reading
			InputStream packageFile = DemoRenderer.mContext.getResources().openRawResource(id);

			if (packageFile == null) {
				// can not open fron file
				System.out.println("===========BitmapFont LoadFont package = null");
				return false;
			}

			// Read total char
			m_iTotalChars = packageFile.read();
			if (m_iTotalChars == -1)
				return false;
			iCurrValue	= packageFile.read();
			if (iCurrValue == -1)
				return false;
			m_iTotalChars |= (iCurrValue << 8);

			// allocate memory for each char return by this package
			m_aEnumChars	= new char[m_iTotalChars];
			m_bFontWidth	= new byte[m_iTotalChars];

			// Read font height, the rest of pixel is zoom font
			m_iFontHeight	= packageFile.read();
			m_iLineHeight	= m_iFontHeight + k_iSpaceBetweenLine;
			if (m_iFontHeight == -1)
				return false;

			// alloc memory for image
			m_aiFontImageData = new int[2*m_iFontHeight*m_iFontHeight];

			//-------------------------------------------------------------------------------------
			m_iBitPerPixel	= packageFile.read();
			// 1 bit per pixel gives a shift of 3, so 8 pixels per byte; 2 bits gives a shift of 2,
			// so 4 pixels per byte. Any value other than 1 takes the 2-bit branch.
			m_iBitToShift	= 4 - m_iBitPerPixel;
			if (m_iBitPerPixel == 1) {
				m_iBitAND			= 0x7;
				m_iBitToCheckBorder	= 0x1;
				m_iScale			= 0;
			} else {
				m_iBitAND			= 0x3;
				m_iBitToCheckBorder	= 0x3;
				m_iScale			= 1;
			}

			//-------------------------------------------------------------------------------------

			// Starting Read data for each char
			// init offset
			m_aiFontPackDataOffset		= new int[m_iTotalChars+1];
			m_aiFontPackDataOffset[0]	= 0;

			// the idea of using ByteArrayOutputStream is that it has functions to concatenate a large number of bytes efficiently.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			byte enumCharBuffer[] = new byte[2];
			// Each glyph's packed size must not exceed 1000 bytes.
			byte tempdata[] = new byte[1000];

			int iFontDataSize;
			// start reading pixel Map
			System.out.println("===========BitmapFont LoadFont m_iTotalChars = " + m_iTotalChars);
			for (int i = 0; i < m_iTotalChars; i++) {
				if (packageFile.read(enumCharBuffer,0,2) == -1)
					return false;

				// got the char id

				m_aEnumChars[i]	= (char) ((enumCharBuffer[0] & 0x000000FF) | ((enumCharBuffer[1] & 0x000000FF) << 8));

				//-------------------------------------------------------------------------------------

				// got the width of this character
				iCurrValue = packageFile.read();
				if (iCurrValue == -1)
					return false;
				m_bFontWidth[i] = (byte) iCurrValue;

				// allocate & read data to buffer
				iFontDataSize = (((m_bFontWidth[i]*m_iFontHeight) >> m_iBitToShift)+1);
				iCurrValue			= packageFile.read(tempdata,0,iFontDataSize);
				for (int n; iCurrValue > 0 && iCurrValue < iFontDataSize && (n = packageFile.read(tempdata, iCurrValue, iFontDataSize - iCurrValue)) > 0; )
					iCurrValue += n;
				m_aiFontPackDataOffset[i+1] = m_aiFontPackDataOffset[i] + iFontDataSize;

				baos.write(tempdata,0,iFontDataSize);

				if (iCurrValue == -1)
					return false;

			}

			packageFile.close();

			// get font data
			m_abFontPackData = baos.toByteArray();
			baos.close();

			//-------------------------------------------------------------------------------------
			m_sEnumChars = new String(m_aEnumChars);		// cache this value

		} catch (Exception e) {
			System.out.println("===========BitmapFont LoadFont Error = ");
			return false;
		}

		return true;
	}

	public void SetColor(int iNewColor) {
		m_iFontColor = 0xff000000 | iNewColor;
	}

	public void SetBorderColor(int iNewColor) {
		m_hasBorder		= true;
		m_iBorderColor	= 0xff000000 | iNewColor;
	}

	public void SetBorderHidden() {
		m_hasBorder = false;
	}

	public int GetColor() {
		return m_iFontColor;
	}

	//for test image font
public int DrawChar(Canvas g, char ch, int x, int y) {

	if (ch == ' ')
		return k_iSpaceCharWidth;

	return DrawCharImage(g, ch, x, y,false);

}

	//for test image font
	public int DrawCharImage(Canvas g, char ch, int x, int y, boolean bImage) {
		int iCharWidth = 0;
		int iCharIndex = -1;

		if ((iCharIndex = MapChar(ch)) == -1)
			return 0;

		iCharWidth = m_bFontWidth[iCharIndex];

		DecodeFont(iCharIndex, m_aiFontImageData);

		try {
			// The row stride equals the char width, so the buffer must hold width*height pixels.
			Bitmap imgChar = Bitmap.createBitmap(m_aiFontImageData, 0, iCharWidth, iCharWidth, m_iFontHeight, Bitmap.Config.ARGB_8888);
			g.drawBitmap(imgChar, x, y, null);
		} catch (Exception e) {

		}

		return iCharWidth;
	}

	public void SetLimitClip(Canvas g, int x, int y, int w, int h)
	{
	}

	public void ResetLimitClip(Canvas g) {

	}

	// for getting the String size
	public int[] GetCurrentStringWidth() {

		return m_aiStringWidth;

	}

	public int GetCurrentStringNumLine() {

		return m_aiStringNumLine;

	}

	//--------------------------------------------------------------------------------------------
	/**
	 * These 2 functions are used for update display string before draw it to make it
	 *  simple when we don't need a lot of calcul in showing. more for test
	 * * should call UpdataStringWidth before draw, just 1 time :D */
	public String UpdateStringSize(String s, int maxWidth) {

		if (s == null || s == "") {

			return null;

		} else if (s.indexOf(k_iCharCanBreakLine) < 0) { // if not have break_line then skip

			return s;

		} else {

			StringBuffer _strBuffer		= new StringBuffer(s);
			int len						= _strBuffer.length();

			char c;
			int width					= 0;
			int iBeforeBreakPos			= -1;
			int iBeforeBreakWidth		= 0;

			int i = 0;
			while (i < len) {

				c = _strBuffer.charAt(i++);

				//----------------------
				// normal char
				if (c == k_iCharNewLine) {

					width				= 0;
					iBeforeBreakPos		= -1;
					iBeforeBreakWidth	= 0;

					// remove extra cB line
					while (i < len && _strBuffer.charAt(i) == k_iCharCanBreakLine) {
						_strBuffer.deleteCharAt(i);
						len--;
					}

				} else if (c == k_iCharCanBreakLine) {

					// remove extra cB line
					while (i < len && _strBuffer.charAt(i) == k_iCharCanBreakLine) {
						_strBuffer.deleteCharAt(i);
						len--;
					}

					// is new line?
					if (i < len && _strBuffer.charAt(i) == k_iCharNewLine) {

						// A '|' directly before a newline is dropped. Stepping i back makes the
						// loop resume on the '\n'.
						_strBuffer.deleteCharAt(--i);
						len--;

					} else if (width >= maxWidth) {

						// A break point at index 0 is never used.
						if (iBeforeBreakPos > 0) {

							// The newline goes at the earlier break point, and width drops to the
							// width of the moved tail. The current '|' now shifts to index i, so
							// the next pass examines it again with the reduced width.
							_strBuffer.insert(iBeforeBreakPos, k_iCharNewLine);
							width -= iBeforeBreakWidth;
							iBeforeBreakPos		= -1;
							iBeforeBreakWidth	= width;
							len++;

						} else { // can not break

							// With no earlier break point, the '|' itself becomes the newline, so
							// this line may exceed maxWidth.
							_strBuffer.setCharAt((i - 1), k_iCharNewLine);
							width				= 0;
							iBeforeBreakPos		= -1;
							iBeforeBreakWidth	= 0;
						}

					} else {

						// The '|' is removed and i steps back onto the next char. The recorded
						// index is where a later newline would land.
						_strBuffer.deleteCharAt(--i);
						len--;
						iBeforeBreakPos		= i;
						iBeforeBreakWidth	= width;
					}

				//----------------------------
				// special char
				} else if (c == k_cDoubleSetColorSign) {

					i++;

				} else {

					// These widths omit the 1-pixel gap per char that UpdateStringWidth and
					// DrawString add.
					width += GetCharWidth(c);

				}

			}

			return _strBuffer.toString();

		}

	}

	/** update the string/line, should not use when can use Update String size instead * */
	public void UpdateStringWidth(String s)
	{
		if (s == null || s == "")
			return;

		{
			int i;
			if ((i = m_aiStringNumLine) > 0)
				while (--i >= 0)
					m_aiStringWidth[i] = 0;
		}
		m_aiStringNumLine = 0;

		final int len = s.length();
		char c;

		int i = 0;
		while (i < len) {

			c = s.charAt(i++);

			// new line
			if (c == k_iCharNewLine) {
				m_aiStringNumLine++;

				continue;
			}

			// handle color
			if (c == k_cDoubleSetColorSign) {
				i++;
			} else {
				// Each char counts its width plus a 1-pixel gap. '^' and the char after it add
				// nothing.
				m_aiStringWidth[m_aiStringNumLine] += (GetCharWidth(c) + 1);
			}

		}

		// Counts the last line, so "a\nb" gives 2 lines.
		m_aiStringNumLine++;

	}

	/** draw the string centered horizontally and vertically on (x, y), supports the newline symbol
	 *  and color changes like this "mystring ^0newcolorMyString"
	 */
	public void DrawString(Canvas g, String s, int x, int y, int anchor)
	{

		if (s == null || s == "")
			return;

		final int	len = s.length();

		int posX, posY;
		posX = x;
		posY = y;

		// get line
		UpdateStringWidth(s);
		// Each string starts in white; a "^n" code changes the color for the rest of it.
		SetColor(0xffffff);

		char c;

		int i = 0;
		int l = -1;

		// Starts half a line height per line above y. For example, 3 lines of height 20 start at y
		// - 30.
		posY -= ((m_iLineHeight>>1)*m_aiStringNumLine);

		while (i < len) {

			c = s.charAt(i);
			if (c == k_iCharNewLine || i == 0) {

				// Centers each line on x using its measured width. i == 0 starts the first line, and a
				// leading newline also ends that empty line.
				if (c == k_iCharNewLine && i == 0)
					l++;
				posX = x - (m_aiStringWidth[++l]>>1);

				if (c == k_iCharNewLine) {

					posY += m_iLineHeight;
					i++;
					continue;

				}

			}

			// support color
			if (c == k_cDoubleSetColorSign)
			{
				// A trailing '^' ends drawing.
				if (i + 1 == len)
					return;
				c	= s.charAt(i + 1);
				final int col	= c - '0';

				if (col >= 0 && col < m_iNumColor) {

					SetColor(k_aiColor[col * 2]);
					// This also turns the border back on.
					SetBorderColor(k_aiColor[(col * 2)+1]);
					i += 2;
					continue;

				} else {

					// An invalid digit leaves '^' to be drawn as a normal char.
					c = s.charAt(i); // restore

				}

			}

			if (m_bUseLimitClip) {

				// Clip entries are indexed as 0 left, 1 top, 2 right, 3 bottom.
				if (posX < m_aiLimitClip[0]) {

					// Hidden chars still advance posX, so visible ones keep their place.
					posX += (1 + GetCharWidth(c));
					i++;
					continue;

				} else if (posX > m_aiLimitClip[2])  {

					i++;
					continue;

				} else if (posY < m_aiLimitClip[1]) {

					i++;
					continue;

				} else if (posY > m_aiLimitClip[3]) {
					// posY only grows, so nothing after this can be visible.
					return;
				}

			}

			posX += DrawChar(g, c, posX, posY)+1;
			i++;

		}

	}

	// - - - - - - - - - - - - - - - - - Other functions - - - - - - - - - - - - - - - - - - -

	/** return font height */
	public int GetFontHeight()
	{
		return m_iFontHeight;
	}

	/** return width of input char */
	public int GetCharWidth(char c) {

		int width;

		if (c == ' ')
			width = k_iSpaceCharWidth;
		else {
			final int iCharIndex = MapChar(c);
			// Unmapped chars have width 0 and draw nothing.
			width = (iCharIndex == -1) ? 0 : m_bFontWidth[iCharIndex];
		}

		return width;
	}

	/** map one char, return its index or -1 */
private int MapChar(char cCharCode) {

	// Linear search that returns the first match, or -1.
	return this.m_sEnumChars.indexOf(cCharCode);
}

	/** decode font data to RGB format */
	private void DecodeFont(int iCharID, int[] aiRGB) {

		// Pixel i sits in byte i >> m_iBitToShift at bit (i & m_iBitAND) << m_iScale. At 2 bits
		// per pixel, pixel 6 is byte 1, bit 4. Value 1 is font color, 2 or 3 is border color, and
		// 0 is transparent. At 1 bit per pixel the mask is 1, so a border pixel never appears.
		final int iCharSize = (m_iFontHeight * m_bFontWidth[iCharID]);
		int iByteOfPixel;					// which byte we cur at
		int iBitIndex;						// number of bit less than LSB
		int iTypeOfPixel;

		if (aiRGB == null) {

			aiRGB = new int[iCharSize];
		}

		for (int i = iCharSize; --i >= 0;) {

			// which byte we cur at
			iByteOfPixel		= i >> m_iBitToShift;

			// number of bit less than LSB
			iBitIndex			= (i & m_iBitAND) << m_iScale;

			// type of this pixel
			iTypeOfPixel		= (((m_abFontPackData[m_aiFontPackDataOffset[iCharID] + iByteOfPixel]) >> iBitIndex) & m_iBitToCheckBorder);

			if (--iTypeOfPixel == 0) {

				// Font color
				aiRGB[i] = m_iFontColor | 0xf000000;

			} else if (m_hasBorder && iTypeOfPixel > 0) {

				// Border color
				aiRGB[i] = m_iBorderColor | 0xf000000;

			} else {

				// Other color
				aiRGB[i] = 0;

			}

		}
	}

}
