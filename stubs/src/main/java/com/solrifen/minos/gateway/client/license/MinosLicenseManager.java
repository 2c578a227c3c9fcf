/* Stand-in for the licence server. It always refuses: the licence it reports grants neither the coosk app nor the casp-sim module. */
package com.solrifen.minos.gateway.client.license;

import com.solrifen.minos.gateway.client.bean.LicenseInfo;
import java.util.List;

public final class MinosLicenseManager {

    private MinosLicenseManager() {
    }

    public static LicenseInfo getLicenseInfo() {
        LicenseInfo.Module module = new LicenseInfo.Module();
        module.setName("coosk");
        LicenseInfo.App app = new LicenseInfo.App();
        app.setId("coosk");
        app.setExpired("1970-01-01");
        app.setModules(List.of(module));
        LicenseInfo licenseInfo = new LicenseInfo();
        licenseInfo.setApps(List.of(app));
        return licenseInfo;
    }
}
