/* Stand-in for the portal's system settings: a setting portal.system.KEY wins over the data file's systemConfig. */
package com.solrifen.minos.casp.portal.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.solrifen.minos.portal.PortalData;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;

@Service
public class SystemConfigService {

    private final JSONObject systemConfig;
    private final Environment environment;

    public SystemConfigService(PortalData portalData, Environment environment) {
        this.systemConfig = portalData.section("systemConfig");
        this.environment = environment;
    }

    public String getSystemConfigValue(String key) {
        String value = environment.getProperty("portal.system." + key);
        return value != null ? environment.resolvePlaceholders(value) : systemConfig.getString(key);
    }
}
