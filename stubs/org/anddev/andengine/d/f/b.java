/*
 * Engine stand-in: a text, as wide as its font measures it and as high as the font's size.
 */
package org.anddev.andengine.d.f;

import org.anddev.andengine.d.Entity;
import org.anddev.andengine.opengl.b.a;

public class b extends Entity
{
	private final a font;

	public b(float x, float y, a font, String text)
	{
		super(x, y, font.measure(text), font.getSize());
		this.font = font;
	}

	public void setText(String text)
	{
		width = font.measure(text);
	}
}
