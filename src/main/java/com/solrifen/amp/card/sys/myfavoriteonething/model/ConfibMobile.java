/*
 * An empty model class with no fields or methods.
 */
package com.solrifen.amp.card.sys.myfavoriteonething.model;

public class ConfibMobile {}
