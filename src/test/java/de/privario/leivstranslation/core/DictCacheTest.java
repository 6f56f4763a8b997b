/*
 * Checks that DictCache fails without throwing, both when reading a broken file and when saving.
 */
package de.privario.leivstranslation.core;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DictCacheTest {

    @Test
    void brokenFileStartsEmptyAndFailedSaveGoesOn(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("cache.json"), "{broken");
        assertNull(new DictCache(file).get("k", "de_de"));
        // The path lies below a regular file, so its folders cannot be created.
        new DictCache(file.resolve("below/a/file.json")).save();
    }
}
