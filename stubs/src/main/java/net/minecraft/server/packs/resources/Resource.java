package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for one file of one resource pack. */
public interface Resource {
    InputStream open() throws IOException;
}
