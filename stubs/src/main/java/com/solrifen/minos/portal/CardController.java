/* Portal stand-in: the two calls the portal makes on a card, and its error answers. */
package com.solrifen.minos.portal;

import com.solrifen.minos.casp.portal.common.exception.BusinessException;
import com.solrifen.minos.casp.portal.common.exception.NoLoginException;
import com.solrifen.minos.casp.portal.model.CardAjaxRequest;
import com.solrifen.minos.casp.portal.model.CardConfigReq;
import com.solrifen.minos.casp.portal.model.configcomponent.ComponentContainer;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CardController {

    private static final Logger logger = LogManager.getLogger(CardController.class);

    private final CardRegistry registry;

    public CardController(CardRegistry registry) {
        this.registry = registry;
    }

    @PostMapping("/card/ajax")
    public ResponseEntity<Object> ajax(@RequestBody CardAjaxRequest request) {
        Object result = registry.get(request.getCardId()).execDispatcher(request);
        if (result instanceof String) {
            return ResponseEntity.ok().contentType(MediaType.TEXT_HTML).body(result);
        }
        return ResponseEntity.ok().contentType(MediaType.APPLICATION_JSON).body(result);
    }

    @PostMapping("/card/config")
    public ComponentContainer config(@RequestBody CardConfigReq request) {
        return registry.get(request.getCardId()).getConfig(request);
    }

    @ExceptionHandler(NoLoginException.class)
    public ResponseEntity<Map<String, String>> noLogin(NoLoginException e) {
        return ResponseEntity.status(HttpStatus.UNAUTHORIZED).body(Map.of("errcode", "401", "errmsg", e.getMessage()));
    }

    @ExceptionHandler(Exception.class)
    public ResponseEntity<Map<String, String>> failure(Exception e) {
        logger.warn("card call failed", e);
        String code = e instanceof BusinessException business ? business.getCode() : "500";
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).contentType(MediaType.APPLICATION_JSON)
                .body(Map.of("errcode", code, "errmsg", String.valueOf(e.getMessage())));
    }
}
