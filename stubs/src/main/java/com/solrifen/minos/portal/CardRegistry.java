/* Portal stand-in: finds every @MinosSPI class, keeps one instance of each under its card id, and destroys them at shutdown. */
package com.solrifen.minos.portal;

import com.solrifen.minos.casp.portal.common.exception.BusinessException;
import com.solrifen.minos.casp.portal.spi.annotation.MinosSPI;
import com.solrifen.minos.casp.portal.spi.itf.AbstractCard;
import jakarta.annotation.PreDestroy;
import java.util.Map;
import java.util.TreeMap;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

@Component
public class CardRegistry {

    private static final Logger logger = LogManager.getLogger(CardRegistry.class);

    private final Map<String, AbstractCard> cards = new TreeMap<>();

    public CardRegistry() throws ReflectiveOperationException {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(MinosSPI.class));
        for (BeanDefinition definition : scanner.findCandidateComponents("com.solrifen")) {
            Class<?> type = ClassUtils.forName(definition.getBeanClassName(), getClass().getClassLoader());
            AbstractCard card = (AbstractCard) type.getDeclaredConstructor().newInstance();
            cards.put(card.getCardId(), card);
        }
        logger.info("registered cards {}", cards.keySet());
    }

    public AbstractCard get(String cardId) {
        AbstractCard card = cardId == null ? null : cards.get(cardId);
        if (card == null) {
            throw new BusinessException("404", "unknown card: " + cardId);
        }
        return card;
    }

    public Map<String, AbstractCard> all() {
        return cards;
    }

    @PreDestroy
    public void destroy() {
        cards.values().forEach(AbstractCard::destroy);
    }
}
