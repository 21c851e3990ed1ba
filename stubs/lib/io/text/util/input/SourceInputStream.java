// Stand-in for the bundled source stream (not served by a registry): reads through to its source.
package lib.io.text.util.input;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SourceInputStream extends FilterInputStream {
    public SourceInputStream(InputStream source) {
        super(source);
    }
}
