/* Stand-in for the licence gateway's licence model: only the members the cards read. */
package com.solrifen.minos.gateway.client.bean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class LicenseInfo implements Serializable {

    private List<App> apps;

    @Data
    public static class App implements Serializable {
        private String id;
        private String expired;
        private List<Module> modules;
    }

    @Data
    public static class Module implements Serializable {
        private String name;
    }
}
