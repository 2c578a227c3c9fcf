/*
 * Empty interface: it declares no methods for implementers to provide.
 */
package com.solrifen.amp.card.sys.hotServiceItems.service;

public interface CardService {
}
