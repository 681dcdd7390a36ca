package com.lorlemex.io.svg;

/**
 * How an element acts on the view box of its canvas. An element whose type is left null widens it.
 */
public enum ViewBoxUpdateType {
	/** The element is drawn but does not widen the view box. */
	NoUpdate
}
