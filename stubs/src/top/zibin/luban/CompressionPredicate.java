/* Stand-in for Luban 1.1.x (top.zibin.luban), not served on Maven Central: says whether a path is to
 * be compressed; a path it refuses is handed back as it is. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
