/*
 * Implements CardService with no members, so it adds no behaviour.
 */
package com.solrifen.amp.card.sys.hotServiceItems.service.impl;

import com.solrifen.amp.card.sys.hotServiceItems.service.CardService;

public class CardServiceImpl implements CardService {
}
