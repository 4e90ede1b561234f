/*
 * Engine stand-in: a text, as wide as its font measures it and as high as the font's size.
 */
package org.anddev.andengine.d.f;

import org.anddev.andengine.d.Entity;
import org.anddev.andengine.opengl.b.a;

public class b extends Entity
{
	private final a font;
	private String text;

	public b(float x, float y, a font, String text)
	{
		super(x, y, font.measure(text), font.getSize());
		this.font = font;
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
		width = font.measure(text);
	}
}
