/*
 * Names a part of the app that downloads, and hands out its module info for download commands.
 */
package com.dangdang.zframework.network.download;

import java.io.Serializable;

/**
 * A part of the app that downloads through the download service (fonts, books, ...).
 */
public class DownloadModule {
    private final ModuleInfo moduleInfo;

    public DownloadModule(String name) {
        // The module info is made once and stays the same for this module.
        this.moduleInfo = new ModuleInfo(name);
    }

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    /** The module's name, sent with each command so the service can tell modules apart. */
    public static class ModuleInfo implements Serializable {
        /**
         * A fixed serialVersionUID keeps this info readable when passed between components.
         */
        private static final long serialVersionUID = 1L;
        private final String name;

        public ModuleInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
