// Stand-in for Minecraft 1.20.1's net.minecraft.server.packs.resources.Resource: one data file.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Resource {
    private final URL url;

    /**
     * The pack id argument is ignored here.
     */
    public Resource(String sourcePackId, URL url) {
        this.url = url;
    }

    public InputStream m_215507_() throws IOException {
        return url.openStream();
    }
}
