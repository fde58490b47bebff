/*
 * Draws and measures strings using a bitmap glyph sheet. Each character maps through charIndex to
 * four glyphMetrics entries that give its rectangle on glyphImage. When layoutMode is 1, textWidth
 * and textHeight are computed from those rectangles; otherwise they return the small system font's
 * metrics. drawText always blits glyphs, clipping each one to its rectangle width and the
 * textHeight result.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BitmapFont {

	protected Image glyphImage = null ;
	// four entries per glyph: left, top, right, bottom on the glyph image
	protected int[] glyphMetrics = null;
	boolean usesMetrics = false ;
	int baseChar ;
	int layoutMode ;
	
	BitmapFont ()
	{
		
	}
	/**
	 * Maps a character to its glyph number. For example, with baseChar 32, 'A' (65) gives 33,
	 * whose rectangle sits at glyphMetrics[132..135].
	 */
	int charIndex (char c)
	{
		return c - baseChar ;
	}
	
	int textWidth (String s)
	{
		if ((glyphImage == null) 
			|| (glyphMetrics == null)
			|| (s.length() == 0))
				return 0 ;
		
		if (layoutMode != 1)
			return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).stringWidth(s);
		
		int totalWidth = 0 ;
		int charWidth = 0 ;
		
		for (int i = 0 ; i < s.length() ; ++i)
		{
			// skip characters outside the glyph table
			int c = charIndex(s.charAt(i)) ;

			if ((c < 0) || (c >= glyphMetrics.length / 4))
				continue ;
			
			charWidth = (glyphMetrics[c*4+2] - glyphMetrics[c*4]);
			// The gap is added only once some width has accumulated, so glyphs 5 and 4 wide total
			// 5 + 1 + 4 = 10.
			if (totalWidth > 0)
				totalWidth += 1 ;	// 1 pixel between characters
			totalWidth += charWidth ;
		}
			
		return totalWidth ;
	}
	
	int textHeight( String s)
	{
		if ((glyphImage == null) 
				|| (glyphMetrics == null)
				|| (s.length() == 0))
					return 0 ;
		
		if (layoutMode != 1)
			return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight() ;

			
			int charHeight = 0 ;
			int maxcharHeight = 0 ;
			for (int i = 0 ; i < s.length() ; ++i)
			{
				// skip characters outside the glyph table
				int c = charIndex(s.charAt(i)) ;
				
				if ((c < 0) || (c >= glyphMetrics.length / 4))
					continue ;
				
				charHeight = (glyphMetrics[c*4+3] - glyphMetrics[c*4+1]);
				if (charHeight > maxcharHeight ) {
					maxcharHeight = charHeight;
				}
			}
		
		return maxcharHeight;
	}
	
	void drawText (Graphics g, String text, int x, int y)
	{
		if ((glyphImage == null) 
			|| (glyphMetrics == null))
				return ;

		int charWidth = 0 ;
		int charHeight = 0 ;
		int offsetx = x ;
		
		charHeight = textHeight(text);
		
		for (int vi = 0 ; vi < text.length() ; ++vi) {
			int c = charIndex(text.charAt(vi)) ;
			if ((c < 0) || (c >= glyphMetrics.length / 4))
				continue ;
			charWidth = (glyphMetrics[c*4+2] - glyphMetrics[c*4]);
			// clip to the glyph cell and draw the glyph image shifted into it
			g.setClip(offsetx, y, charWidth, charHeight);
			// Shifting the whole sheet left and up by the rectangle's left and top puts that glyph
			// at offsetx,y, and the clip set above hides its neighbours.
			g.drawImage(glyphImage, offsetx - glyphMetrics[c*4], y - glyphMetrics[c*4+1], Graphics.TOP | Graphics.LEFT);
			offsetx += charWidth + 1;
		}

		return;
	}
}
