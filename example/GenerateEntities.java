import java.io.File;
import java.util.Arrays;

import com.velvetia.entityclasstools.EntityGenerator;

/**
 * Writes entity classes and field templates for the given tables.
 * Arguments: jdbcUrl user pass outputDir packageName table...
 */
public class GenerateEntities {
	public static void main(String[] args) throws Exception {
		File java = new File(args[3], "java");
		File templates = new File(args[3], "templates");
		templates.mkdirs();
		// Every argument from index 5 on is a table name.
		String[] tables = Arrays.copyOfRange(args, 5, args.length);
		new EntityGenerator().generateEntitiesAndTemplates(java, templates, args[4], args[0], args[1], args[2], tables);
		// A package such as com.example.model maps to java/com/example/model, where the entity
		// files are written.
		for(File dir : new File[] { new File(java, args[4].replace('.', File.separatorChar)), templates }) {
			for(File f : dir.listFiles()) {
				System.out.println(f.getPath());
			}
		}
	}
}
