/*
 * Checks that aapt2 links every resource field of the two R classes under the ID that field holds.
 * Each field's value goes into a stable-ids file and a set of expected dump lines; the resources
 * are then compiled, linked with those IDs and dumped, and the dumped resource lines must equal
 * the expected set.
 */
package ee.talteza.biometric.capacitornativebiometric;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;

public class ResourcesTest {
    @Test
    public void aapt2LinksEveryFieldUnderItsId() throws Exception {
        Set<String> stableIds = new TreeSet<>(), expected = new TreeSet<>();
        for (Class<?> r : List.of(R.class, de.syriro.billing.billing.R.class)) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (Field f : type.getFields()) {
                    String name = type.getSimpleName() + "/" + f.getName();
                    // R field names use underscores where style names have dots, so
                    // style/Theme_App is matched as style/Theme.App.
                    if (name.startsWith("style/")) name = name.replace('_', '.');
                    stableIds.add(String.format("%s:%s = 0x%08x", R.class.getPackageName(), name, f.getInt(null)));
                    expected.add(String.format("resource 0x%08x %s", f.getInt(null), name));
                }
            }
        }
        // Fails unless the target directory already exists.
        Files.write(Path.of("target/stable-ids.txt"), stableIds);
        run("aapt2", "compile", "--dir", "src/main/res", "-o", "target/res.zip");
        run("aapt2", "link", "-I", "/usr/share/android-framework-res/framework-res.apk", "--manifest",
                "src/main/AndroidManifest.xml", "--stable-ids", "target/stable-ids.txt", "-o", "target/res.apk", "target/res.zip");
        // Sets ignore order and duplicates; only trimmed lines starting with "resource " count.
        assertEquals(expected, new TreeSet<>(run("aapt2", "dump", "resources", "target/res.apk").lines()
                .map(String::trim).filter(line -> line.startsWith("resource ")).toList()));
    }

    private static String run(String... command) throws Exception {
        // Merging stderr lets one read drain both streams before waitFor.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // The output is the failure message, so a nonzero exit shows what aapt2 printed.
        assertEquals(output, 0, process.waitFor());
        return output;
    }
}
