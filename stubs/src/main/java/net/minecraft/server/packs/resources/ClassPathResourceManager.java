// Stand-in for the server's data packs (Minecraft 1.20.1 MultiPackResourceManager): a ResourceManager over the class path's data/ folders, directories and jars.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.ResourceLocationException;
import net.minecraft.resources.ResourceLocation;

public class ClassPathResourceManager implements ResourceManager {
    private final ClassLoader loader;

    public ClassPathResourceManager(ClassLoader loader) {
        this.loader = loader;
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation id) {
        URL url = loader.getResource("data/" + id.m_135827_() + "/" + id.m_135815_());
        return url == null ? Optional.empty() : Optional.of(new Resource(id.m_135827_(), url));
    }

    @Override
    public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> out = new TreeMap<>();
        try {
            Enumeration<URL> roots = loader.getResources("data");
            for (URL root : Collections.list(roots)) {
                if (root.getProtocol().equals("file")) {
                    Path dataDir = Paths.get(root.toURI());
                    try (Stream<Path> files = Files.walk(dataDir)) {
                        files.filter(Files::isRegularFile).forEach(f -> add(out, dataDir.relativize(f).toString().replace('\\', '/'), path, filter));
                    }
                } else if (root.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) root.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        jar.stream().filter(e -> !e.isDirectory() && e.getName().startsWith("data/"))
                                .forEach(e -> add(out, e.getName().substring("data/".length()), path, filter));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private void add(Map<ResourceLocation, Resource> out, String relative, String path, Predicate<ResourceLocation> filter) {
        int slash = relative.indexOf('/');
        if (slash < 0) return;
        String namespace = relative.substring(0, slash), rest = relative.substring(slash + 1);
        if (!rest.startsWith(path + "/")) return;
        ResourceLocation id;
        try {
            id = new ResourceLocation(namespace, rest);
        } catch (ResourceLocationException e) {
            return;
        }
        // When two class-path roots hold the same id, the first one found is kept, and m_213713_
        // also returns the first file the class loader finds; in Minecraft the pack loaded last
        // overrides the earlier ones.
        if (filter.test(id) && !out.containsKey(id)) out.put(id, m_213713_(id).orElseThrow());
    }
}
