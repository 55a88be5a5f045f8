package app.files;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * Deletes every file and directory of a walked file tree.
 */
public final class RecursiveDeleter
  extends SimpleFileVisitor<Path>
{
  /**
   * the recursive deleter instance
   */
  public static RecursiveDeleter instance = new RecursiveDeleter();

  /**
   * Delete a directory.
   * 
   * @param p
   *          the directory
   * @param err
   *          any error that occurred while visiting its entries
   * @return always continue the walk
   * @throws IOException
   *           if anything goes wrong
   */
  @Override
  public final FileVisitResult postVisitDirectory(final Path p,
      final IOException err) throws IOException
  {
    // An error while listing the entries may leave some undeleted, so rethrowing stops the walk
    // before this directory is attempted.
    if (err != null) {
      throw err;
    }
    // This runs only after every entry was visited and deleted, since Files.delete fails on a
    // non-empty directory.
    Files.delete(p);
    return FileVisitResult.CONTINUE;
  }

  /**
   * Delete a file.
   * 
   * @param p
   *          the file
   * @param att
   *          the attributes
   * @return always continue the walk
   * @throws IOException
   *           if the file cannot be deleted
   */
  @Override
  public final FileVisitResult visitFile(final Path p,
      final BasicFileAttributes att) throws IOException
  {
    // Without FOLLOW_LINKS a symbolic link arrives here and is removed itself, not its target.
    Files.delete(p);
    return FileVisitResult.CONTINUE;
  }
}
