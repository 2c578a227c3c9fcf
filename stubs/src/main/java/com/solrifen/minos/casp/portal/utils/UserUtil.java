/* Stand-in for the portal's sign-in: the request header X-User names the current user's account. */
package com.solrifen.minos.casp.portal.utils;

import com.solrifen.minos.casp.portal.model.UserInfo;
import com.solrifen.minos.portal.PortalData;
import java.util.List;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class UserUtil {

    public static final String USER_HEADER = "X-User";

    private final List<UserInfo> users;

    public UserUtil(PortalData portalData) {
        this.users = portalData.records("users", UserInfo.class);
    }

    public UserInfo getCurrentUser() {
        if (!(RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes)) {
            return null;
        }
        String account = attributes.getRequest().getHeader(USER_HEADER);
        return account == null ? null : users.stream().filter(u -> account.equals(u.getUserAccount())).findFirst().orElse(null);
    }

    /** The stand-in keeps no user cache, so there is nothing to clear. */
    public void clearUserCache(String userAccount) {
    }
}
