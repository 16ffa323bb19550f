/*
 * Loads a packed bitmap font from a raw resource and draws text with it on an Android Canvas.
 * LoadFont reads a little-endian 16-bit glyph count, the glyph height and the bits per pixel, then
 * for each glyph its 16-bit character code, its width and a block of packed pixels, joined into
 * one array with per-glyph offsets. DecodeFont unpacks one glyph into a shared ARGB buffer using
 * the current font and border colors, and DrawCharImage turns that buffer into a Bitmap.
 * DrawString measures lines through UpdateStringWidth, reads the results back from shared fields,
 * then draws each line centered on x, switching colors on "^n" codes; UpdateStringSize separately
 * turns '|' break marks into newlines. LoadFont must succeed before any measuring or drawing,
 * because glyph lookup uses the character string it builds last.
 */
package com.solsatra.android.AMUK.GloftDUNQ.DungeonHunter;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapFont {

	static final char 	k_iCharNewLine 		= '\n';
	static final char 	k_iCharCanBreakLine	= '|';
	static final String k_sSingleSetColorSign			= "^_&";
	static final char 	k_cDoubleSetColorSign	= '^';
	
	/**
	 * Pairs of font color and border color, chosen by the digit after '^' in DrawString: digit n
	 * uses entries 2n and 2n+1, so the six entries serve digits 0 to 2.
	 */
	static final int[] k_aiColor = {
		0x00ffffff, 0x000000ff,
		0x00ff0000, 0x00ffffff,
		0x000000ff, 0x00ffffff,
	};
	
	/**
	 * Capacity of m_aiStringWidth, so a measured string may hold at most this many lines.
	 */
	static final int 	k_MaxLinePerString 	= 100;
	static final int 	k_iSpaceBetweenLine = 8;
	/**
	 * Width given to a space, which has no glyph and is never drawn.
	 */
	static final int 	k_iSpaceCharWidth 	= 8;
	static final boolean k_bUseSingleSetColorSign = false;
	static final boolean k_bUseIndex			=	true;
	
//////////////////////////////////////////////////////////////////

	static final int k_iTypeDrawChar =  0;	
	static final int k_iDrawCharRGB 		= 0;
	static final int k_iDrawCharPixel 		= 1;
	static final int k_iDrawCharImage		= 2;

/////////////////////////////////////////////////////////////////
	
	public int 				m_iUserID;
	public int 				m_iFontColor;
	public int 				m_iBorderColor;
	public boolean 			m_hasBorder;
	public int 				m_iLineHeight;
	public int 				m_iFontHeight;
	private int				m_iNumColor;
	
	/**
	 * All glyph blocks back to back; glyph i spans from offset i up to offset i+1, which is why
	 * the offset array has one more entry than there are glyphs.
	 */
	private	byte[] 			m_abFontPackData;
	private	int[] 			m_aiFontPackDataOffset;
	private char[] 			m_aEnumChars;
	private byte[] 			m_bFontWidth;
	private int 			m_iTotalChars;
	
	/**
	 * Set by LoadFont from the bits per pixel and used by DecodeFont to find a pixel: the shift
	 * gives the byte, the AND mask and scale give the bit offset within it, and the check mask
	 * extracts the pixel value.
	 */
	private int 			m_iBitAND;
	private int 			m_iBitToCheckBorder;
	private int 			m_iBitToShift;
	private int 			m_iScale;
	
	/**
	 * Scratch pixels reused for every glyph, sized height squared times two, so a glyph can be at
	 * most twice as wide as it is tall.
	 */
	private int[] 			m_aiFontImageData;
	/**
	 * Per-line widths written by UpdateStringWidth; only the first m_aiStringNumLine entries
	 * belong to the current string.
	 */
	private int[] 			m_aiStringWidth = new int[k_MaxLinePerString];
	private int 			m_aiStringNumLine;
	private String 			m_sEnumChars;
	private int 			m_iBitPerPixel;
	/**
	 * Read by DrawString as left, top, right and bottom at indices 0 to 3 when m_bUseLimitClip is
	 * true.
	 */
	private int[]			m_aiLimitClip = new int[8];
	private boolean			m_bUseLimitClip = false;
	
	public BitmapFont()
	{
		m_iUserID = -2;
	}
	
	public BitmapFont(int iPackageID)
	{
		m_iUserID = -1;
		LoadFont(iPackageID);
	}
	
	///////////////////////////////////////////////////
	
	public boolean LoadFont(int iPackageID)
	{
		System.out.println("===========BitmapFont LoadFont ==============");
		// Six entries shifted right once give three color pairs.
		m_iNumColor = (k_aiColor.length) >> 1;
		
		// Alpha starts fully opaque so decoded pixels are visible even before SetColor is called.
		m_iFontColor 		= 0xff000000;
		m_iBorderColor 		= 0xff000000;
		
		m_hasBorder			= true;
		
		m_iBitPerPixel 	= 1;
		try 
		{
			final InputStream rInput = DemoRenderer.mContext.getResources().openRawResource(iPackageID);
			
			if (rInput == null) 
			{
				System.out.println("===========BitmapFont LoadFont package = null");
				return false;
			}
			
			// Get totalchar
			{
				// The count is little-endian: bytes 0x2C then 0x01 give 0x2C | 0x01<<8 = 300
				// glyphs.
				m_iTotalChars = rInput.read();
				if (m_iTotalChars == -1) return false;
				int iCurrValue;
				
				iCurrValue = rInput.read();
				if (iCurrValue == -1) return false;

				m_iTotalChars |=  iCurrValue << 8;
			}
			
			m_aEnumChars     = new char[m_iTotalChars];
			m_bFontWidth     = new byte[m_iTotalChars];
			m_iFontHeight=rInput.read();
			m_iLineHeight = m_iFontHeight+k_iSpaceBetweenLine;
			if (m_iFontHeight == -1) return false;
			
			m_aiFontImageData = new int[m_iFontHeight*m_iFontHeight*2];
			m_iBitPerPixel = rInput.read();

			// One bit per pixel gives shift 3 (eight pixels per byte, bit offset i&7); any other
			// value takes the 2-bit branch with shift 2 (four pixels per byte, bit offset
			// (i&3)*2).
			m_iBitToShift = 4 - m_iBitPerPixel;
			if (m_iBitPerPixel==1) {
				m_iBitAND	  = 0x7;
				m_iBitToCheckBorder = 0x1;
				m_iScale = 0;
			}
			else {	/* 2 bit */
				m_iBitAND	  = 0x3;
				m_iBitToCheckBorder = 0x3;
				m_iScale = 1;
			}
			m_aiFontPackDataOffset = new int[m_iTotalChars+1];
			m_aiFontPackDataOffset[0] = 0;
			// Get data			
			{
				final ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int iBlockSize = 0;
				byte[] abUnicodeBuffer = new byte[2];
				// Each glyph block is read into this buffer, so a block must not exceed 1000
				// bytes.
				byte[] abTemp = new byte[1000];
				
				System.out.println("===========BitmapFont LoadFont m_iTotalChars = " + m_iTotalChars);
				for (int i=0; i<m_iTotalChars; i++) 
				{
					if (rInput.read(abUnicodeBuffer, 0, 2) == -1) return false;
					// The character code is stored low byte first.
					m_aEnumChars[i] = (char)((abUnicodeBuffer[0] &0xff) | ((abUnicodeBuffer[1] &0xff)<<8));

					int iCurrValue = rInput.read();
					if (iCurrValue == -1) return false;
					m_bFontWidth[i] = (byte)iCurrValue;
					// Block size is the pixel count divided by pixels per byte, plus one byte:
					// width 6 and height 12 at 1 bit give (72>>3)+1 = 10 bytes.
					iBlockSize      = (m_bFontWidth[i] * m_iFontHeight >> m_iBitToShift) + 1;
					iCurrValue      = rInput.read(abTemp, 0, iBlockSize);
					// A single read may return fewer bytes than asked, so reading continues until
					// the block is full or the stream ends.
					for (int n; iCurrValue > 0 && iCurrValue < iBlockSize && (n = rInput.read(abTemp, iCurrValue, iBlockSize - iCurrValue)) > 0; )
						iCurrValue += n;

 					// The offset advances by the full block size whatever was read, keeping
 					// offsets aligned with the fixed block layout.
 					m_aiFontPackDataOffset[i+1] = m_aiFontPackDataOffset[i] + iBlockSize;
					baos.write(abTemp, 0, iBlockSize);
					if (iCurrValue == -1) return false;
				}
				rInput.close();
				m_abFontPackData = baos.toByteArray();
				baos.close();
			}
		}
		catch (Exception e) 
		{
			System.out.println("===========BitmapFont LoadFont Error = ");
			// Any I/O or format exception reports failure; the character string stays unset, so
			// this font cannot be drawn with.
			return false;
		}
		
		// Built once so MapChar can find a glyph index with indexOf.
		m_sEnumChars = new String(m_aEnumChars);
		return true;
	}
	
	public void SetColor(int iNewColor)
	{
		// The top byte is forced to 0xff so the color is opaque whatever alpha the caller passed.
		m_iFontColor = 0xff000000 | iNewColor;
	}

	public void SetBorderColor(int iNewColor)
	{
		// Setting a border color turns borders back on after SetBorderHidden.
		m_hasBorder = true;
		m_iBorderColor = 0xff000000 | iNewColor;
	}
	
	public void SetBorderHidden()
	{
		m_hasBorder = false;
	}
	
	public int GetColor()
	{
		return m_iFontColor;
	}

	//////////////////////////////////////////////////////////////////////
	
	public int DrawChar(Canvas g, char ch, final int x, final int y)
	{
		// Spaces are skipped without drawing and advance by the fixed space width.
		if (ch == ' ')
		{
			return k_iSpaceCharWidth;
		}
		return DrawCharImage(g, ch, x, y, false);
	}
	
	public int DrawCharImage(Canvas g, char ch, final int x, final int y, boolean useRGB)
	{
		// Characters missing from the font draw nothing and return width 0.
		final int iCharIndex = MapChar(ch);
		int iCharWidth;
		if (iCharIndex == -1) {
			iCharWidth = 0;
		}
		else
		{
			// Decoding uses the colors current at this call, so a color change takes effect from
			// the next character drawn.
			DecodeFont(iCharIndex, m_aiFontImageData);
			iCharWidth = m_bFontWidth[iCharIndex];
			Bitmap imgChar;
			// Failures creating or drawing the bitmap are ignored and the glyph width is still
			// returned, so layout continues.
			try { 
				// Row stride equals the glyph width, matching DecodeFont's row-major index of row
				// times width plus column.
				imgChar = Bitmap.createBitmap(m_aiFontImageData, 0, iCharWidth, iCharWidth, m_iFontHeight, Bitmap.Config.ARGB_8888);  
		  
				g.drawBitmap(imgChar, x, y, null);
			}
			catch(Exception E){
				
			}
		}
		return iCharWidth;
	}
	
	public void SetLimitClip(Canvas g,int x, int y, int width, int height)
	{
	}
	
	public void ResetLimitClip(Canvas g)
	{
	}
	
	public int[] GetCurrentStringWidth()
	{
		// Returns the internal array itself, which the next UpdateStringWidth or DrawString call
		// overwrites.
		return m_aiStringWidth;
	}
	
	public int GetCurrentStringNumLine()
	{
		return m_aiStringNumLine;
	}
	
	/**
	 * Walks the string summing glyph widths since the last newline; at each '|' mark it either
	 * drops the mark and remembers its position and width, or, once the width has reached
	 * iMaxWidth, puts a newline at the remembered position, or at this mark if none. Widths here
	 * omit the 1-pixel gap DrawString adds per glyph.
	 */
	public String UpdateStringSize(final String s, final int iMaxWidth)
	{		
		if (s == null || s == "")
			return null;
		int pLineBreak = s.indexOf(k_iCharCanBreakLine); // Check if word wrapping is needed
		int iCursor = 0;
		
		if(pLineBreak >= 0)
		{
			StringBuffer  _strBuilder = new StringBuffer(s); 
			int iTotalWidth  = 0;
			int iToInsert = -1;
			int iWidthInsert = 0;
			char ch;
			
			int _iLenBuilder= _strBuilder.length();
			while(iCursor < _iLenBuilder)
			{
				ch = _strBuilder.charAt(iCursor++);
				
				if (ch == k_iCharNewLine)	// POSSIBLE END OF LINE
				{	
					// A newline starts a fresh line: width and remembered break are cleared, and
					// break marks right after it are removed since a break there would make an
					// empty line.
					iTotalWidth = 0;
					iToInsert = -1;
					iWidthInsert = 0;
					
					while( iCursor < _iLenBuilder && // must check words wrapping
						   _strBuilder.charAt(iCursor) == k_iCharCanBreakLine )
					{
						_strBuilder.deleteCharAt(iCursor);
						--_iLenBuilder;
					}
					
					continue;
				}
				
				if(ch == k_iCharCanBreakLine) // POSSIBLE WRAPPINGS
				{
					// KEEP ALL THE WRAPPINGS TOGETHER
					while( iCursor < _iLenBuilder && _strBuilder.charAt(iCursor) == k_iCharCanBreakLine )
					{
						_strBuilder.deleteCharAt(iCursor);
						--_iLenBuilder;
					}
					// found a fake wrapping | go with user newline
					if (iCursor < _iLenBuilder && _strBuilder.charAt(iCursor) == k_iCharNewLine)
					{
						// Stepping back onto the mark lets deleting it leave the newline to be
						// handled on the next pass.
						iCursor--;
						_strBuilder.deleteCharAt(iCursor); // kill the first | it encounters;
						_iLenBuilder--;
						continue;
					}
					
					if(iTotalWidth >= iMaxWidth) // out off limit, hence wrapping
					{
						// Inserting here shifts the current '|' one place right to iCursor, so it
						// is read again next pass with the reduced width. With 10-pixel glyphs and
						// iMaxWidth 25, "ab|cd|ef" remembers index 2 and becomes "abcd|ef"; at the
						// second mark the width is 40, a newline goes in at 2, the width drops to
						// 20, and the re-read mark is remembered and removed, giving "ab\ncdef".
						if(iToInsert > 0) // there's a wrapping before | INSERT NEW LINE
						{
							_strBuilder.insert(iToInsert,k_iCharNewLine);
							_iLenBuilder++;
							iTotalWidth -= iWidthInsert;
							iWidthInsert = iTotalWidth;
							iToInsert = -1;
						}
						else
						{
							// With no earlier break to use, this mark itself becomes the newline
							// and the next line starts at zero width.
							_strBuilder.setCharAt(iCursor-1, k_iCharNewLine);
							iTotalWidth = 0;
							iToInsert = -1;
							iWidthInsert = 0;
						}						
						continue;
					}
					
					// Remember this break position and the width up to it
					iToInsert = iCursor-1;
					// Stepping back after deleting the mark keeps the cursor on the character that
					// followed it.
					iCursor--; 
					_strBuilder.deleteCharAt(iToInsert);
					--_iLenBuilder;
					iWidthInsert = iTotalWidth;
					continue;					
				}
				
				// '^' and the color digit after it take no width.
				if (ch == k_cDoubleSetColorSign) {
					iCursor++;
				} else {
					iTotalWidth += GetCharWidth(ch);
				}
			}
             
			return _strBuilder.toString();
		}	
		else 
		{
			return s;
		}
	}
	
	/**
	 * Clears the previous string's widths, then adds glyph width plus one pixel into the entry for
	 * each line, a newline starting the next entry; "ab\nc" ends with 2 lines. A '^' skips itself
	 * and the character after it.
	 */
	public void UpdateStringWidth(final String s)
	{	
		if (s == null || s == "") return;

		if (m_aiStringNumLine > 0)
		{	
			int i = m_aiStringNumLine;
			while ( --i >= 0)
				m_aiStringWidth[i] = 0;
		}
		
		m_aiStringNumLine = 0;
		final int len = s.length();
		char ch;
		int ipos=0;
		while (ipos < len)
		{
			ch = s.charAt(ipos++);

			if (ch == k_iCharNewLine) 
			{
				m_aiStringNumLine++;
				continue;
			} else if (ch == k_cDoubleSetColorSign) {
				ipos++;
				continue;
			}
			m_aiStringWidth[m_aiStringNumLine]+=(GetCharWidth(ch)+1);
		}
		// The last line has no trailing newline, so the count is one more than the number of
		// newlines.
		m_aiStringNumLine++;
	}
	
	public void DrawString(Canvas g, String s, int x, int y, final int anchor)
	{
		if (s == null || s == "") return;
		
		final int len = s.length();
		UpdateStringWidth(s);
		// Each string starts in white; a "^n" code changes the color for the rest of it.
		SetColor( 0xffffff);
		char ch;
		
		final int iLineHeight 	= m_iLineHeight;
		int iTempX = 0;
		// Starts half a line height per line above y: line height 20 with 3 lines and y 100 puts
		// the lines' tops at 70, 90 and 110.
		int iTempY =y- (iLineHeight>>1)*m_aiStringNumLine;
		int ipos=0;
		int currline=-1;
		while (ipos < len)
		{
			ch = s.charAt(ipos);

			if (ch == k_iCharNewLine || ipos == 0)
			{
				// A leading newline also ends an empty first line.
				if (ch == k_iCharNewLine && ipos == 0) currline+=1;
				currline+=1;
				// Centers this line on x: a 60-pixel line at x 100 starts at 70.
				iTempX =x- (m_aiStringWidth[currline]>>1);
				
				if (ch == k_iCharNewLine) {
					iTempY+=iLineHeight;
					ipos++;
					continue;
				}
			}
			
			if (ch == k_cDoubleSetColorSign)
			{
				// A '^' as the last character ends drawing.
				if(ipos+1==len)return;
				int color=s.charAt(ipos+1)-'0';
				// Only digits 0 to m_iNumColor-1 switch colors, "^1" using entries 2 and 3 of
				// k_aiColor; any other character after '^' leaves the '^' to be drawn as an
				// ordinary glyph.
				if(color>=0 && color<m_iNumColor)
				{
					SetColor(k_aiColor[0+color*2]);
				    SetBorderColor(k_aiColor[1+color*2]);
				    ipos+=2;
					continue;
				}
			}
			
			// AT THIS STAGE, MUST CHECK IF STRING IS OUT OFF LIMIT
			if(m_bUseLimitClip)
			{
				// Characters left of the clip are advanced over without drawing; those right of it
				// or above it are skipped without advancing, and the first one below it ends
				// drawing.
				if(iTempX < m_aiLimitClip[0])
				{	
					iTempX += (GetCharWidth(ch) + 1);
					ipos++;
					continue;
				}
				if(iTempX > m_aiLimitClip[2] || iTempY < m_aiLimitClip[1])
				{
					ipos++;
					continue;
				}
				if(iTempY > m_aiLimitClip[3])
					return; 
			}
			// Advances by the glyph width plus a 1-pixel gap, the same amount UpdateStringWidth
			// counts.
			iTempX += 1+DrawChar(g, ch, iTempX, iTempY);
			ipos++;
		}
	}
	
	
	public int GetFontHeight()
	{
		return m_iFontHeight;
	}
	
	public int GetCharWidth(char ch)
	{
		if (ch == ' ')
			return k_iSpaceCharWidth;
		final int iCharIndex = MapChar(ch);
		// Unknown characters measure 0.
		return (iCharIndex == -1) ? 0 : m_bFontWidth[iCharIndex];
	}
	
	private int MapChar(char ch)
	{
		// Linear search returning the first index holding ch, or -1.
		return m_sEnumChars.indexOf(ch);
	}
	
	private void DecodeFont(final int iCharID, int[] aiRGB)
	{
		// Pixels are indexed row-major, i = row * width + column.
		final int iCharSize = m_iFontHeight * m_bFontWidth[iCharID];
		if (aiRGB == null) aiRGB = new int[iCharSize];
		int i= iCharSize;
		while (--i >= 0)
		{
			// At 1 bit, pixel 13 is in byte 13>>3 = 1 at bit 13&7 = 5; at 2 bits it is in byte
			// 13>>2 = 3 at bit (13&3)<<1 = 2.
			final int iByteOfPixel = i >> m_iBitToShift;
			final int iBitIndex = ((m_iBitAND & i) << m_iScale);
			int iTypeOfPixel = (m_abFontPackData[m_aiFontPackDataOffset[iCharID] + iByteOfPixel] >> iBitIndex) & m_iBitToCheckBorder;
			// Stored value 0 is transparent, 1 the font color, 2 or 3 the border color; at 1 bit
			// the mask limits values to 0 and 1, so such fonts have no border pixels.
			iTypeOfPixel--;
			if (iTypeOfPixel == 0) {
				// SetColor and SetBorderColor already set alpha 0xff, so the OR leaves these
				// colors opaque.
				aiRGB[i] = 0x0f000000 | m_iFontColor;
			}
			else if (m_hasBorder && iTypeOfPixel > 0)
				aiRGB[i] = 0x0f000000 | m_iBorderColor;
			else aiRGB[i] = 0;
		}
	}
}
