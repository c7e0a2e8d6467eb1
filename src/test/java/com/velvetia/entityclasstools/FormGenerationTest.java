/*
 * Tests the form templates without a database: fields read by reflection, including superclass
 * fields, the input type chosen for each Java type, and the order and links of the CRUD templates.
 */
package com.velvetia.entityclasstools;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormGenerationTest {
	protected EntityGenerator generator = new EntityGenerator();
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Nested static classes give generateTemplates a small hierarchy to read.
	 */
	public static class Base {
		protected Integer id;
	}
	
	public static class BlogPost extends Base {
		protected String postTitle;
	}

	@Test
	public void generateTemplatesIncludesSuperclassFields() throws Exception {
		generator.generateTemplates(folder.getRoot(), BlogPost.class);
		String s = new String(Files.readAllBytes(new File(folder.getRoot(), "blog-post-fields.body").toPath()));
		// Subclass fields come before superclass fields, and each label line ends with a newline.
		assertEquals("<label>Post title <input type=\"text\" name=\"postTitle\" value=\"__postTitle__\"></label>\n"
			+ "<label>Id <input type=\"number\" step=\"1\" name=\"id\" value=\"__id__\"></label>\n", s);
	}
	
	@Test
	public void formChoosesTheFieldTemplateByType() {
		ClassDescription cd = new ClassDescription();
		String[] types = { "int", "java.math.BigDecimal", "float", "java.util.Calendar", "Object" };
		for(String type : types) {
			// Names are a plus the type name's length, a3, a20, a5, a18 and a6, so each line can
			// be told apart.
			cd.getMemberDescriptions().add(new MemberDescription(type, "a" + type.length(), null, ""));
		}
		String s = generator.writeClassDescriptionsToString(cd);
		// split drops the trailing empty string after the last newline, so five members give five
		// lines.
		String[] lines = s.split("\n");
		assertEquals(5, lines.length);
		assertTrue(lines[0].contains("type=\"number\" step=\"1\" name=\"a3\""));
		assertTrue(lines[1].contains("type=\"number\" step=\"any\""));
		assertTrue(lines[2].contains("type=\"number\" step=\"any\""));
		assertTrue(lines[3].contains("type=\"date\""));
		assertTrue(lines[4].contains("type=\"text\""));
	}
	
	@Test
	public void crudTemplatesComeInOrder() {
		String s = generator.writeCRUDFilesToString("post", "posts", "/blog");
		int create = s.indexOf("<form method=\"post\" action=\"/blog/posts\">\n__post-fields__");
		int edit = s.indexOf("<form method=\"post\" action=\"/blog/posts/__id__\">\n__post-fields__");
		int list = s.indexOf("__posts::post-list-item__");
		// A missing block gives -1, which fails the create check or breaks the ordering.
		assertTrue(create >= 0 && create < edit && edit < list);
		assertTrue(s.contains("<a href=\"/blog/posts/new\">"));
		assertTrue(s.contains("<a href=\"/blog/posts/__id__\">"));
	}
}
