package com.calbetra.envas.widgets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Build helper, used only while the widgetset compiles: it lets the GWT 2.7 compiler run on Java
 * 9 and later. Given as -Djava.system.class.loader to the compiler's JVM, it
 * <ul>
 * <li>is a URLClassLoader holding the class path, which GWT reads its modules and sources from
 * (the JDK's own system class loader is no URLClassLoader any more), and</li>
 * <li>answers java/lang/Object.class with an entry of a jar that holds one entry for each package
 * of the Java runtime, which GWT lists as the JRE packages (it expects rt.jar there).</li>
 * </ul>
 * Classes are still loaded by the parent.
 */
public class GwtClassPathLoader extends URLClassLoader
{
  static
  {
    // Registering in the static block, before any instance exists, lets every instance load
    // classes in parallel.
    registerAsParallelCapable();
  }

  private URL jreIndex;

  public GwtClassPathLoader(ClassLoader parent)
  {
    // -Djava.system.class.loader needs this public constructor taking the parent; the URLs are the
    // entries of java.class.path.
    super(classPath(), parent);
  }

  @Override
  public URL getResource(String name)
  {
    if (!"java/lang/Object.class".equals(name))
      return super.getResource(name);
    // The index jar is built once, on the first request, and the same URL is returned afterwards.
    synchronized (this)
    {
      if (jreIndex == null)
        jreIndex = makeJreIndex();
      return jreIndex;
    }
  }

  private static URL[] classPath()
  {
    List<URL> urls = new ArrayList<URL>();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
    {
      try
      {
        urls.add(new File(entry).toURI().toURL());
      }
      catch (MalformedURLException e)
      {
        throw new IllegalArgumentException(entry, e);
      }
    }
    return urls.toArray(new URL[0]);
  }

  private static URL makeJreIndex()
  {
    try
    {
      TreeSet<String> packages = new TreeSet<String>();
      // The jrt file system holds the runtime's modules, each with its packages as directories.
      FileSystem jrt = FileSystems.getFileSystem(URI.create("jrt:/"));
      try (DirectoryStream<Path> modules = Files.newDirectoryStream(jrt.getPath("/modules")))
      {
        for (Path module : modules)
        {
          try (Stream<Path> files = Files.walk(module))
          {
            // A package is the directory of a class file relative to its module, e.g.
            // java/util/concurrent; classes at the module root give "" and are skipped.
            files.filter(p -> p.toString().endsWith(".class"))
                .map(p -> module.relativize(p.getParent()).toString())
                .filter(p -> !p.isEmpty())
                .forEach(packages::add);
          }
        }
      }
      // The jar is deleted when the JVM exits.
      File jar = File.createTempFile("gwt-jre-index", ".jar");
      jar.deleteOnExit();
      try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar)))
      {
        // The returned URL points at this first entry; all entries hold no bytes.
        out.putNextEntry(new ZipEntry("java/lang/Object.class"));
        for (String pkg : packages)
          if (!pkg.equals("java/lang"))
            out.putNextEntry(new ZipEntry(pkg + "/package.class"));
      }
      // Example: a jar at /tmp/gwt-jre-index1.jar gives
      // jar:file:/tmp/gwt-jre-index1.jar!/java/lang/Object.class.
      return new URL("jar:" + jar.toURI() + "!/java/lang/Object.class");
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
  }
}
