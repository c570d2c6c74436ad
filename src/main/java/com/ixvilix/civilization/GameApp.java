/*
 * Declares the application class; all of its behavior is inherited from MiddleApplication.
 */
package com.ixvilix.civilization;

import a.b.c.MiddleApplication;

public class GameApp extends MiddleApplication {
}
