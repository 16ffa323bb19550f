/*
 * Loads a packed bitmap font from a raw Android resource and draws text with it on a Canvas,
 * building one bitmap per character from decoded pixels. LoadFont fills the character table, the
 * per-glyph widths, and one concatenated byte array of packed pixels with a start offset for each
 * glyph; every later call depends on it having succeeded. UpdateStringSize turns '|' break hints
 * into newlines for a target width. UpdateStringWidth measures each line into shared per-line
 * state, which DrawString then uses to center lines before drawing each glyph through DrawChar and
 * DecodeFont. A '^' followed by a digit switches to a color pair from k_aiColor.
 */
package com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public
class BitmapFont
{
    static final boolean k_bUseIndex                = true;
    static final boolean k_bUseSingleSetColorSign   = false;

    static final int k_iDrawCharRGB      = 0;
    static final int k_iDrawCharPixel    = 1;
    static final int k_iDrawCharImage    = 2;

    static final int k_iTypeDrawChar            = k_iDrawCharRGB;

    static final char k_iCharNewLine            = '\n';
    static final char k_iCharCanBreakLine       = '|';
    static final char k_cDoubleSetColorSign     = '^';
    static final String k_sSingleSetColorSign   = "^_&";

	/**
	 * Vertical advance between drawn lines, set by LoadFont to the font height plus
	 * k_iSpaceBetweenLine.
	 */
	public	int     m_iLineHeight;
	public	int		m_iFontHeight;
	
    static final int k_iSpaceBetweenLine        = 8;
    static final int k_iSpaceCharWidth          = 8;
    static final int k_MaxLinePerString         = 100;    

    // Pairs of (font color, border color).
    static final int k_aiColor[] =
                {
                    0x00ffffff, 0x000000ff, 0x00ff0000,
                    0x00ffffff, 0x000000ff, 0x00ffffff,
                };

    private int     m_iTotalChars;
    /**
     * Parallel arrays indexed by glyph ID, which is a character's position in the resource's
     * order; MapChar turns a character into that ID.
     */
    private char[]  m_aEnumChars;
    private byte[]  m_bFontWidth;

    /**
     * Every glyph's packed pixels back to back; glyph i occupies the bytes from
     * m_aiFontPackDataOffset[i] up to m_aiFontPackDataOffset[i+1].
     */
    private byte[]  m_abFontPackData;
    private int[]   m_aiFontPackDataOffset;
    /**
     * Set by LoadFont from the bits-per-pixel byte and read only by DecodeFont to locate each
     * pixel's bits.
     */
    private int     m_iBitPerPixel;
    private int     m_iBitToShift;
    private int     m_iBitAND;
    private int     m_iBitToCheckBorder;
    private int     m_iScale;

    private String  m_sEnumChars;

    /**
     * Reused scratch buffer of decoded ARGB pixels, sized height*height*2 so it holds glyphs up to
     * twice as wide as tall, e.g. 200 ints for height 10.
     */
    private int[] m_aiFontImageData;
    
    /**
     * Clip box that DrawString reads as left, top, right and bottom in slots 0 to 3; it applies
     * only while m_bUseLimitClip is true.
     */
    private int[] m_aiLimitClip                 = new int[8];
    private boolean m_bUseLimitClip             = false;

    /**
     * Per-line pixel widths and the line count, both written by UpdateStringWidth; at most 100
     * lines fit.
     */
    private int[] m_aiStringWidth               = new int[k_MaxLinePerString];
    private int   m_aiStringNumLine;
    
    public int    m_iUserID;

    /**
     * Number of color pairs in k_aiColor, i.e. 3, which bounds the digit accepted after '^'.
     */
    private int   m_iNumColor;
    public int    m_iFontColor;
    public int    m_iBorderColor;
    public boolean  m_hasBorder;

    public BitmapFont()
    {
        m_iUserID       = -2;
    }

    public BitmapFont(int iFontID)
    {
        m_iUserID       = -1;
        LoadFont(iFontID);
    }

    public boolean LoadFont(int resID)
    {
        System.out.println("===========BitmapFont LoadFont ==============");        
        int     iCurrValue;
        m_iNumColor     = k_aiColor.length >> 1;
        m_iFontColor    = 0xff000000;
        m_iBorderColor  = 0xff000000;
        m_hasBorder     = true;
        m_iBitPerPixel  = 1;

        // Load font data here.
        try {

            // Opens the font through the static context held by DemoRenderer, which must already
            // be set.
            InputStream is = DemoRenderer.mContext.getResources().openRawResource(resID);  
            if (is == null){
            	System.out.println("===========BitmapFont LoadFont package = null");
            	return false;
            }         

            // read number of character.
            if ((m_iTotalChars      = is.read()) == -1) return false;
            // The count is two bytes, low byte first: bytes 0x2C then 0x01 give 300 characters.
            if ((iCurrValue         = is.read()) == -1) return false;
            m_iTotalChars   |= (iCurrValue << 8);

            m_aEnumChars    = new char[m_iTotalChars];
            m_bFontWidth    = new byte[m_iTotalChars];
            
            // read number of height.
            m_iFontHeight   = is.read();
            // Line height adds 8 pixels of spacing to the glyph height.
            m_iLineHeight	= m_iFontHeight + k_iSpaceBetweenLine;
            if (m_iFontHeight   == -1) return false;
            m_aiFontImageData   = new int[m_iFontHeight * m_iFontHeight * 2];

            // bit per pixel.
            m_iBitPerPixel      = is.read();
            // The shift turns a pixel index into a byte index: 3 (8 pixels per byte) for 1 bpp, 2
            // (4 per byte) for 2 bpp. Any value other than 1 takes the 2-bit masks below.
            m_iBitToShift       = 4 - m_iBitPerPixel;
            if (m_iBitPerPixel == 1) {
                m_iBitAND           = 7;
                m_iBitToCheckBorder = 1;
                m_iScale            = 0;
            }
            else {
                m_iBitAND           = 3;
                m_iBitToCheckBorder = 3;
                m_iScale            = 1;
            }

            // One extra slot, so offset[i+1] - offset[i] is glyph i's byte count for every i,
            // including the last.
            m_aiFontPackDataOffset = new int[m_iTotalChars+1];
            m_aiFontPackDataOffset[0] = 0;
            ByteArrayOutputStream abOutputData = new ByteArrayOutputStream();
            
            // read character map.
            byte[] abUnicodeBuffer = new byte[2];
            
            // Staging buffer for one glyph's packed data; no single glyph's data may exceed 1000
            // bytes.
            byte[] abTemp = new byte[1000];
            
         
            System.out.println("===========BitmapFont LoadFont m_iTotalChars = " + m_iTotalChars);
            
            for (int i = 0; i < m_iTotalChars; i++) {
                // Read unicode.
                if (is.read(abUnicodeBuffer, 0, 2) == -1) return false;
                // Each character code is also two bytes, low byte first.
                m_aEnumChars[i]     = (char)(((abUnicodeBuffer[0] & 0xFF) | ((abUnicodeBuffer[1] & 0xFF) << 8)));
                // Read char width.
                if ((iCurrValue       = is.read()) == -1) return false;
                m_bFontWidth[i]     = (byte)iCurrValue;
                
                // Read font pack.
                int iDataSize = (((m_bFontWidth[i] * m_iFontHeight) >> m_iBitToShift) + 1);
                
                 // The packed size rounds down and then adds a byte: a 6x10 glyph needs (60 >> 3)
                 // + 1 = 8 bytes at 1 bpp and (60 >> 2) + 1 = 16 at 2 bpp. One read may return
                 // fewer bytes than asked, so the loop keeps reading until the glyph is complete
                 // or the stream ends.
                 iCurrValue = is.read(abTemp, 0, iDataSize);
                 for (int n; iCurrValue > 0 && iCurrValue < iDataSize && (n = is.read(abTemp, iCurrValue, iDataSize - iCurrValue)) > 0; )
                     iCurrValue += n;
                 // Offsets accumulate, so the glyphs' data sit in file order in m_abFontPackData.
                 m_aiFontPackDataOffset[i+1] =  m_aiFontPackDataOffset[i] +  iDataSize;
                 abOutputData.write( abTemp, 0,  iDataSize);
                 
                if (iCurrValue == -1) return false;

            }
            
            is.close();
            m_abFontPackData = abOutputData.toByteArray();
            
            abOutputData.close();
            
            // Holding the chars as a String lets MapChar find a glyph ID with indexOf.
            m_sEnumChars        = new String(m_aEnumChars);
            
        }
  
        catch (Exception e) {
        	 // Any I/O or resource error makes loading return false, leaving the fields filled
        	 // only up to the failure.
        	 System.out.println("===========BitmapFont LoadFont Error = " );
        	return false;
        }

        return true;
    }
	
    public void SetColor(int iNewColor)
    {
        // Forces full alpha, so a plain 0xRRGGBB value from k_aiColor becomes opaque.
        m_iFontColor    = 0xff000000 | iNewColor;
    }

    /**
     * Also switches the border back on, undoing SetBorderHidden.
     */
    public void SetBorderColor(int iNewColor)
    {
        m_hasBorder     = true;
        m_iBorderColor  = 0xff000000 | iNewColor;
    }

    public void SetBorderHidden()
    {
        m_hasBorder     = false;
    }

    public int GetColor()
    {
        return m_iFontColor;
    }

    public
    int DrawChar(Canvas canvas, char cCurrentChar, int iXStart, int iYStart)
    {
        // Space has no glyph and advances a fixed 8 pixels; every other character is decoded and
        // drawn.
        return (cCurrentChar == ' ') ? k_iSpaceCharWidth : DrawCharImage(canvas, cCurrentChar, iXStart, iYStart, false);
    }

    public
    int DrawCharImage(Canvas canvas, char cCurrentChar, int iXStart, int iYStart, boolean bDrawImage)
    {
        int     iCharID;
        int     iCharWidth;

        // A character missing from the font draws nothing and advances 0.
        if ((iCharID                = MapChar(cCurrentChar)) == -1) {
            return 0;
        }

        // Decoding overwrites the shared scratch buffer, so the bitmap must be built from it
        // before the next glyph is decoded.
        DecodeFont(iCharID, m_aiFontImageData);
        iCharWidth                  = m_bFontWidth[iCharID];

        try{
        	// The row stride equals the glyph width, matching DecodeFont's row-major layout.
        	// Errors from createBitmap or drawBitmap, such as a zero width, are swallowed and the
        	// width is still returned.
        	Bitmap imgChar = Bitmap.createBitmap(m_aiFontImageData, 0, iCharWidth, iCharWidth, m_iFontHeight, Bitmap.Config.ARGB_8888);
        	canvas.drawBitmap(imgChar, iXStart, iYStart, null);
        }
        catch(Exception e){
        }

        return iCharWidth;
    }

    public void SetLimitClip(Canvas canvas, int iX, int iY, int iWidth, int iHeight)
    {
    	
    }

    public void ResetLimitClip(Canvas canvas)
    {

    }

	public int[] GetCurrentStringWidth()
	{
        return m_aiStringWidth;
	}

    public int GetCurrentStringNumLine()
    {
        return m_aiStringNumLine;
    }

	/**
	 * Rewrites '|' hints into line breaks so lines stop near iBreakWidth pixels, removing every
	 * hint it does not use. Width is checked only at a hint. When the running width has reached
	 * the limit there, the break goes at the previously recorded hint, or at this hint if none is
	 * recorded. Example with 10-pixel glyphs and a limit of 50: "ABC|DEF|G" becomes "ABC\nDEFG".
	 * Null gives null, and a string without '|' comes back unchanged.
	 */
	public String UpdateStringSize(String sString, int iBreakWidth)
	{
	    String  result;

        if ((sString == null) || (sString == "")) {
            result = null;
        } else
        if (sString.indexOf(k_iCharCanBreakLine) < 0) {
            result = sString;
        }
        else {
            StringBuffer strBuffer = new StringBuffer(sString);
            int     iCurrentWidth = 0;
            int     iIndex        = 0;
            int     iStrLen        = strBuffer.length();
            // The position where the last dropped hint was removed and the line width up to it; -1
            // means no hint is recorded yet.
            int     iCharSpaceID  = -1;
            int     iSpaceWidth   = 0;
            char    cCurrChar;

            while (iIndex < iStrLen) {
                cCurrChar = strBuffer.charAt(iIndex++);

                if (cCurrChar == k_iCharNewLine) {
                    iCurrentWidth   = 0;
                    iCharSpaceID    = -1;
                    iSpaceWidth     = 0;
                    // Hints right after a newline are dropped, since the line has just begun.
                    while ((iIndex < iStrLen) && (strBuffer.charAt(iIndex) == k_iCharCanBreakLine)) {
                        strBuffer.deleteCharAt(iIndex);
                        iStrLen--;      // Remove duplicate break char.
                    }
                }
                else
                if (cCurrChar == k_iCharCanBreakLine) {
                    while ((iIndex < iStrLen) && (strBuffer.charAt(iIndex) == k_iCharCanBreakLine)) {
                        strBuffer.deleteCharAt(iIndex);
                        iStrLen--;      // Remove duplicate break char.
                    }
                    // A hint directly before a newline is redundant and is removed.
                    if ((iIndex < iStrLen) && (strBuffer.charAt(iIndex) == k_iCharNewLine)) {
                        strBuffer.deleteCharAt(--iIndex);
                        iStrLen--;      // Remove break char before new line.
                    }
                    else
                    if (iCurrentWidth >= iBreakWidth) {
                        // A hint recorded at position 0 counts as none, because the test is > 0.
                        if (iCharSpaceID > 0) {
                            // Break at the previous break position; the current break char is checked again.
                            strBuffer.insert(iCharSpaceID, k_iCharNewLine);
                            iStrLen++;
                            // The new line starts at the inserted break, so its width is what
                            // followed the recorded hint.
                            iCurrentWidth -= iSpaceWidth;
                            iCharSpaceID  = -1;
                            iSpaceWidth   = iCurrentWidth;
                        }
                        else {
                            // With no earlier hint, this hint itself becomes the newline.
                            strBuffer.setCharAt(iIndex - 1, k_iCharNewLine);
                            iCurrentWidth = 0;
                            iCharSpaceID  = -1;
                            iSpaceWidth   = 0;
                        }
                    }
                    else {
                        // Under the limit: drop the hint, but remember where it was and the width
                        // so far in case a later hint overflows.
                        strBuffer.deleteCharAt(--iIndex);
                        iStrLen--;                                          // Remove break char.

                        iSpaceWidth   = iCurrentWidth;
                        iCharSpaceID  = iIndex;
                    }
                }
                else
                if (cCurrChar == k_cDoubleSetColorSign) iIndex++;           // Just bypass 1 char.
                else {
                    // These widths exclude the 1-pixel gap that UpdateStringWidth and DrawString
                    // add per glyph.
                    iCurrentWidth += GetCharWidth(cCurrChar);
                }
            }

            result = strBuffer.toString();

        }

        return result;
	}
	
	/**
	 * Measures each line into m_aiStringWidth and sets m_aiStringNumLine to the newline count plus
	 * one; each glyph counts its width plus 1 pixel, so "Hi" with 5-pixel glyphs measures 12. '^'
	 * and the character after it are skipped as a color code. Null leaves the previous results in
	 * place.
	 */
	public void UpdateStringWidth(String sString)
	{
        if ((sString == null) || (sString == "")) {}
        else {
            char    cCurrChar;
            // reset data to zero.
            int i = m_aiStringNumLine;
            // Entries at or beyond the previous line count are already zero, so clearing up to
            // that count resets the whole array.
            if (i > 0) {
                while (--i >= 0) {
                    m_aiStringWidth[i] = 0;
                }
            }
            m_aiStringNumLine = 0;
            int     iIndex      = 0;
            int     iStrLen     = sString.length();

            while (iIndex < iStrLen) {
                cCurrChar = sString.charAt(iIndex++);
                if (cCurrChar == k_iCharNewLine) m_aiStringNumLine++;
                else
                if (cCurrChar == k_cDoubleSetColorSign) iIndex++;               // Just bypass 1 char.
                else {
                    m_aiStringWidth[m_aiStringNumLine] += (GetCharWidth(cCurrChar) + 1);
                }
            }

            m_aiStringNumLine++;
        }
	}

    /**
     * Draws sString with each line centered horizontally on iX and the block placed vertically
     * around iY. Example: with 2 lines and a line height of 18, the first line starts at iY - 18
     * and the second at iY.
     */
    public void DrawString(Canvas canvas, String sString, int iX, int iY, int iAnchor)
    {
        if ((sString == null) || (sString == "")) {}
        else {
            char    cCurrChar;
            int     iIndex      = 0;
            int     iStrLen     = sString.length();
            // Fills the per-line widths that the centering below reads, so it must run before the
            // loop.
            UpdateStringWidth(sString);
            // Each call starts with opaque white text, so a font color set while drawing an
            // earlier string does not carry over.
            SetColor(0xFFFFFF);

            int     iX1         = 0;
            int     iY1         = iY - ((m_iLineHeight >> 1) * m_aiStringNumLine);
            int     iCurrLine   = -1;
            while (iIndex < iStrLen) {
                cCurrChar = sString.charAt(iIndex);

                // Start of a line: center it around iX.
                if ((cCurrChar == k_iCharNewLine) || (iIndex == 0)) {
                    if ((cCurrChar == k_iCharNewLine) && (iIndex == 0)) iCurrLine++;    // A leading new line ends an empty first line.
                    iCurrLine++;
                    // Starting half the line's measured width left of iX centers the line.
                    iX1 = iX - (m_aiStringWidth[iCurrLine] >> 1);

                    if (cCurrChar == k_iCharNewLine) {
                        iY1 += m_iLineHeight;
                        iIndex++;
                        continue;
                    }
                }

                // Check set color sign.
                if (cCurrChar == k_cDoubleSetColorSign) {
                    // A trailing '^' ends drawing.
                    if ((iIndex + 1) == iStrLen) return;
                    // The digit after '^' picks a color pair: '1' uses k_aiColor[2] for the text
                    // and k_aiColor[3] for the border. Any other character leaves the '^' to be
                    // drawn as an ordinary glyph.
                    int iColorID = (sString.charAt(iIndex + 1) - '0');
                    if ((iColorID < 0) || (iColorID >= m_iNumColor)) {
                        cCurrChar = sString.charAt(iIndex);
                    }
                    else {
                        SetColor(k_aiColor[iColorID * 2]);
                        SetBorderColor(k_aiColor[iColorID * 2 + 1]);
                        iIndex += 2;
                        continue;
                    }
                }

                // Glyphs starting left of the clip box are skipped but still advance x. Glyphs
                // right of it or above it are skipped, and the first glyph below it stops drawing.
                if (m_bUseLimitClip) {
                    if (iX1 < m_aiLimitClip[0]) {
                        iX1 += GetCharWidth(cCurrChar) + 1;
                        iIndex++;
                        continue;
                    } else
                    if ((iX1 > m_aiLimitClip[2]) || (iY1 < m_aiLimitClip[1])){
                        iIndex++;
                        continue;
                    } else
                    if (iY1 > m_aiLimitClip[3]) {
                        return;
                    }
                }

                // Each glyph advances by its width plus a 1-pixel gap, matching UpdateStringWidth.
                iX1 += DrawChar(canvas, cCurrChar, iX1, iY1) + 1;

                iIndex++;
            }
        }
    }
public int GetFontHeight()
{
        return m_iFontHeight;
}
    /**
     * Uses the same lookup as drawing: 8 for space and 0 for a character the font lacks.
     */
    public int GetCharWidth(char cCurrentChar)
    {
        int     result;

        if (cCurrentChar == ' ') result = k_iSpaceCharWidth;
        else {
            int     iCharID;
            iCharID     = MapChar(cCurrentChar);
            result      = (iCharID == -1) ? 0 : m_bFontWidth[iCharID];
        }

        return result;
    }

    /**
     * Linear search that returns the glyph ID, or -1 if the font lacks the character; it needs a
     * successful LoadFont, since m_sEnumChars is null before that.
     */
    private int MapChar(char cCurrentChar)
    {
        return m_sEnumChars.indexOf(cCurrentChar);
    }

    /**
     * Expands glyph iCharID into ARGB pixels, row-major with the glyph width as stride, walking
     * the indices from the last pixel down to 0.
     */
    private void DecodeFont(int iCharID, int[] aiRGB)
    {
        int     iPixelBit;
        int     iNibleOfPixel;

        int     iIndex          = m_iFontHeight * m_bFontWidth[iCharID];

        if (aiRGB == null) {
            aiRGB = new int[iIndex];
        }

        // Color data.
        while(--iIndex >= 0) {
            // Example: at 1 bpp, pixel 13 is in byte 13 >> 3 = 1 at bit 13 & 7 = 5; at 2 bpp it is
            // in byte 3 at bits (13 & 3) << 1 = 2 and 3.
            iNibleOfPixel       = iIndex >> m_iBitToShift;
            iPixelBit           = (m_iBitAND & iIndex) << m_iScale;

            // The masked code minus one is 0 for code 1, which draws the font color. Codes 2 and
            // 3, possible only at 2 bpp, give a positive value and draw the border color when
            // borders are on. Code 0 gives -1 and a transparent pixel.
            if (((iPixelBit = (((m_abFontPackData[m_aiFontPackDataOffset[iCharID] + iNibleOfPixel] >> iPixelBit) & m_iBitToCheckBorder) - 1)) == 0)) {
                // Main color.
                aiRGB[iIndex]   = m_iFontColor | 0xf000000;
            }
            else {
                if ((m_hasBorder) && (iPixelBit > 0)) {
                    aiRGB[iIndex]   = m_iBorderColor | 0xf000000;
                }
                else {
                    aiRGB[iIndex]   = 0x00000000;
                }
            }
        }
    }
}
