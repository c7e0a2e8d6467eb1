/*
 * Integration tests that generate entity sources and field templates from a live table and check
 * several things: the written text, that the source compiles, that existing files are kept, that
 * table names match in either case, that unknown tables throw and that connections are released.
 * Each test gets a fresh ect_blog_post table and a temporary folder.
 */
package com.velvetia.entityclasstools;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the database jobs against MariaDB; the URL comes from the system property jdbcUrl.
 */
public class EntityGeneratorTest {
	protected String url = System.getProperty("jdbcUrl", "jdbc:mysql://localhost:3306/test");
	protected EntityGenerator generator = new EntityGenerator();
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Recreated before every test; the leading drop clears a table left by an interrupted run.
	 */
	@Before
	public void createTable() throws Exception {
		execute("DROP TABLE IF EXISTS ect_blog_post", "CREATE TABLE ect_blog_post (id INT AUTO_INCREMENT PRIMARY KEY, "
			+ "post_title VARCHAR(200), body TEXT, price DECIMAL(10,2), rating DOUBLE, published DATETIME, views BIGINT)");
	}
	
	@After
	public void dropTable() throws Exception {
		execute("DROP TABLE ect_blog_post");
	}
	
	/**
	 * Runs the statements in order over one connection, closing it and the statement even when one
	 * fails.
	 */
	protected void execute(String... statements) throws Exception {
		try(Connection c = DriverManager.getConnection(url, "root", ""); Statement s = c.createStatement()) {
			for(String sql : statements) {
				s.execute(sql);
			}
		}
	}
	
	/**
	 * Counts every session in the process list, this method's own included; both counts in
	 * connectionsAreClosed include it, so it cancels out.
	 */
	protected long openConnections() throws Exception {
		try(Connection c = DriverManager.getConnection(url, "root", "");
				ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM information_schema.PROCESSLIST")) {
			rs.next();
			return rs.getLong(1);
		}
	}
	
	protected String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()));
	}

	@Test
	public void generateEntitiesWritesACompilingEntity() throws Exception {
		File root = folder.getRoot();
		generator.generateEntities(root, "com.example.model", url, "root", "", "ect_blog_post");
		File file = new File(root, "com/example/model/EctBlogPost.java");
		String s = read(file);
		assertTrue(s.contains("@Table(name=\"ect_blog_post\")"));
		// Fixes the exact layout: the annotations end in a space, then a newline and a tab precede
		// the field.
		assertTrue(s.contains("@Column(name=\"id\") @GeneratedValue @Id \n\tprotected Integer id;"));
		assertTrue(s.contains("@Column(name=\"body\") @Lob \n\tprotected String body;"));
		assertTrue(s.contains("protected java.math.BigDecimal price;"));
		assertTrue(s.contains("protected Double rating;"));
		assertTrue(s.contains("protected Long views;"));
		assertTrue(s.contains("public void setPublished(java.util.Date published) {"));
		assertTrue(s.contains("public String getPostTitle() {"));
		// Compiles the generated file with the test classpath, so its annotations resolve, into a
		// fresh folder; a return of 0 means no errors.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-cp", System.getProperty("java.class.path"), "-d", folder.newFolder().getPath(), file.getPath()));
	}
	
	@Test
	public void generateEntitiesAndTemplatesWritesBoth() throws Exception {
		File templates = folder.newFolder();
		// Package m puts the class at m/EctBlogPost.java, and the template file name is the
		// hyphenated table name plus -fields.body.
		generator.generateEntitiesAndTemplates(folder.getRoot(), templates, "m", url, "root", "", "ect_blog_post");
		assertTrue(new File(folder.getRoot(), "m/EctBlogPost.java").exists());
		String s = read(new File(templates, "ect-blog-post-fields.body"));
		assertTrue(s.contains("<label>Post title <input type=\"text\" name=\"postTitle\" value=\"__postTitle__\"></label>"));
		assertTrue(s.contains("name=\"price\""));
	}
	
	@Test
	public void existingFilesAreLeftAlone() throws Exception {
		File templates = folder.newFolder();
		File javaFile = new File(folder.getRoot(), "m/EctBlogPost.java");
		// Files.write does not create missing directories, so the package folder is made first.
		javaFile.getParentFile().mkdirs();
		File templateFile = new File(templates, "ect-blog-post-fields.body");
		Files.write(javaFile.toPath(), "hand edit".getBytes());
		Files.write(templateFile.toPath(), "hand edit".getBytes());
		generator.generateEntitiesAndTemplates(folder.getRoot(), templates, "m", url, "root", "", "ect_blog_post");
		assertEquals("hand edit", read(javaFile));
		assertEquals("hand edit", read(templateFile));
	}
	
	@Test
	public void tableIsFoundInTheOtherCase() throws Exception {
		// The upper-case name must still match, and the description must carry the table's stored
		// lower-case name.
		ClassDescription cd = generator.generateClassDescriptions("m", url, "root", "", "ECT_BLOG_POST").get(0);
		assertEquals("ect_blog_post", cd.getTableName());
		assertEquals("EctBlogPost", cd.getEntityClassName());
		assertEquals("m", cd.getPackageName());
		assertTrue(cd.getMemberDescriptions().get(0).isPrimaryKey());
	}
	
	@Test(expected = IllegalArgumentException.class)
	public void unknownTableThrows() throws Exception {
		generator.generateEntities(folder.getRoot(), "m", url, "root", "", "ect_no_such_table");
	}
	
	@Test
	public void connectionsAreClosed() throws Exception {
		long before = openConnections();
		// The same table twice, then a failing lookup: connections opened on both the normal and
		// the exception path must be released.
		generator.generateClassDescriptions("m", url, "root", "", "ect_blog_post", "ect_blog_post");
		try {
			generator.generateClassDescriptions("m", url, "root", "", "ect_no_such_table");
			fail();
		} catch(IllegalArgumentException e) {}
		// A closed connection can stay in the process list for a moment.
		long after = openConnections();
		// At most 50 polls 20 ms apart, about one second, before the final check.
		for(int i = 0; after > before && i < 50; i++) {
			Thread.sleep(20);
			after = openConnections();
		}
		// At most before, not equal, since other sessions may also end meanwhile.
		assertTrue(after <= before);
	}
}
