/*
 * Engine stand-in (the game's engine, whose library names are obfuscated): an update handler.
 * a(seconds) runs on each update, a() resets it.
 */
package org.anddev.andengine.c.b;

public interface b_2
{
	void a(float secondsElapsed);

	void a();
}
