/*
 * Turns database tables or existing Java classes into ClassDescription lists and writes them out
 * as entity source files and form template files. Each public generate method first builds
 * descriptions through GenerateClassDescriptions, then hands them to one or both writers. The
 * writers render text through GenerateClassFile or GenerateForm and save it with write. Both
 * writers skip any target file that already exists, so reruns add new files but never replace ones
 * on disk. writeCRUDFilesToString renders three named templates into one string without touching
 * the file system.
 */
package com.velvetia.entityclasstools;

import com.velvetia.webhandle.AppLocation;
import com.velvetia.webhandle.Location;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EntityGenerator {

	public void generateEntities(
			File sourceRoot, 
			String packageName, 
			String jdbcUrl, 
			String user, 
			String pass, 
			String...tables
		) throws SQLException, ClassNotFoundException, FileNotFoundException, IOException {
		// All descriptions are built before any file is written, so a table that cannot be found
		// fails the call with nothing written.
		List<ClassDescription> classes = generateClassDescriptions(packageName, jdbcUrl, user, pass, tables);
		writeClassDescriptionsToClassFiles(sourceRoot, packageName, classes);
	}
	
	public void generateEntitiesAndTemplates(
			File javaSourceRoot, 
			File templateDirectory,
			String packageName, 
			String jdbcUrl, 
			String user, 
			String pass, 
			String...tables
		) throws SQLException, ClassNotFoundException, FileNotFoundException, IOException {
		List<ClassDescription> classes = generateClassDescriptions(packageName, jdbcUrl, user, pass, tables);
		writeClassDescriptionsToClassFiles(javaSourceRoot, packageName, classes);
		// The same descriptions feed both writers, so each entity class and its form template come
		// from one metadata read per table.
		writeClassDescriptionsToTemplates(templateDirectory, classes);
	}
	
	public void generateTemplates(
			File templateDirectory,
			Class ...classes
		) throws SQLException, ClassNotFoundException, FileNotFoundException, IOException {
		// These descriptions come from reflection, so they carry no column names or annotations.
		List<ClassDescription> classDescriptions = generateClassDescriptions(classes);
		writeClassDescriptionsToTemplates(templateDirectory, classDescriptions);
	}
	
	public void writeClassDescriptionsToClassFiles(File sourceRoot, String packageName, List<ClassDescription> classes) throws FileNotFoundException, IOException {
		// Turns the package into a directory path, e.g. "com.example.model" becomes
		// "com/example/model" where the separator is a slash.
		String subPath = packageName.replace('.', File.separatorChar);
		File packageDir = new File(sourceRoot.getAbsolutePath() + File.separatorChar + subPath);
		GenerateClassFile gcf = new GenerateClassFile();
		for(ClassDescription cd : classes) {
			File classFile = new File(packageDir, cd.getEntityClassName() + ".java");
			// An existing file is left as it is, so hand edits survive a rerun; mkdirs creates the
			// package directories only when a file is actually written.
			if(!classFile.exists()) {
				classFile.getParentFile().mkdirs();
				String s = gcf.generateClassFile(cd);
				write(classFile, s);
			}
		}
	}
	
	public List<ClassDescription> generateClassDescriptions(
			String packageName, 
			String jdbcUrl, 
			String user, 
			String pass, 
			String... tables
		) throws SQLException, ClassNotFoundException {
		List<ClassDescription> result = new ArrayList<ClassDescription>();
		GenerateClassDescriptions gcd = new GenerateClassDescriptions();
		for(String table : tables) {
			ClassDescription cd = gcd.generateClassDescription(jdbcUrl, user, pass, table);
			// Table metadata carries no package, so the caller's package name is set on each
			// description here.
			cd.setPackageName(packageName);
			result.add(cd);
		}
		return result;
	}
	
	public List<ClassDescription> generateClassDescriptions(Class ...classes) throws SQLException, ClassNotFoundException {
		List<ClassDescription> result = new ArrayList<ClassDescription>();
		GenerateClassDescriptions gcd = new GenerateClassDescriptions();
		for(Class clazz : classes) {
			ClassDescription cd = gcd.generateClassDescription(clazz);
			result.add(cd);
		}
		return result;
	}
		
	public String writeClassDescriptionsToString(ClassDescription cd) {
		GenerateForm fg = new GenerateForm();
		List<InputFieldDescription> inputs = fg.convert(cd.getMemberDescriptions());
		return fg.generateForm(inputs);
	}
	
	public String writeCRUDFilesToString(String singularName, String pluralName, String pathStart) {
		GenerateForm fg = new GenerateForm();
		
		StringBuilder sb = new StringBuilder();
		
		// The three templates read these names from the location; their output is appended in
		// create, edit, list order with nothing between them.
		Location location = new AppLocation();
		location.put("singularName", singularName);
		location.put("pluralName", pluralName);
		location.put("pathStart", pathStart);
		
		sb.append(fg.generateStringWithTemplate(location, "create"));
		sb.append(fg.generateStringWithTemplate(location, "edit"));
		sb.append(fg.generateStringWithTemplate(location, "list"));
		
		return sb.toString();
	}
	
	public void writeClassDescriptionsToTemplates(File templateRoot, List<ClassDescription> classes) throws FileNotFoundException, IOException {
		GenerateForm fg = new GenerateForm();
		NameParser np = new NameParser();
		for(ClassDescription cd : classes) {
			List<InputFieldDescription> inputs = fg.convert(cd.getMemberDescriptions());
			// The file name comes from the entity class name, e.g. "UserAccount" gives
			// "user-account-fields.body".
			File templateFile = new File(
				templateRoot, 
				np.hyphenateAndLowerCase(cd.getEntityClassName()) + "-fields.body"
			);
			if(!templateFile.exists()) {
				String template = fg.generateForm(inputs);
				write(templateFile, template);
			}
		}
	}
	
	
	
	
	
	protected void write(File destination, String s) throws FileNotFoundException, IOException {
		// getBytes encodes with the platform default charset, so the bytes written depend on the
		// machine.
		OutputStream os = new FileOutputStream(destination);
		os.write(s.getBytes());	
		os.close();
	}
}
