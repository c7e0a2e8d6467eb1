/*
 * Builds ClassDescription objects, either from a loaded class by reflection or from a table's JDBC
 * column and primary key metadata. The JDBC path maps each column's SQL type name to a Java type
 * name through the upper-case lists held in the fields. It also records JPA annotations as one
 * space-separated string per member. NameParser supplies the class, member and accessor names in
 * both paths.
 */
package com.velvetia.entityclasstools;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GenerateClassDescriptions {
	protected NameParser nameParser = new NameParser();
	
	protected String[] lobTypes = new String[] {
		"TINYBLOB",
		"BLOB",
		"MEDIUMBLOB",
		"LONGBLOB",
		"TINYTEXT",
		"TEXT",
		"MEDIUMTEXT",
		"LONGTEXT",
		"LONG",
		"LONG VARCHAR"
	};
	
	protected String[] stringTypes = new String[] {
			"CHAR", 
			"VARCHAR",
			"TINYTEXT",
			"TEXT",
			"MEDIUMTEXT",
			"LONGTEXT",
			"LONG",
			"LONG VARCHAR"
	};

	protected String[] intTypes = new String[] {
			"INTEGER",
			"INT",
			"SMALLINT",
			"TINYINT",
			"MEDIUMINT"
	};
	
	protected String[] longTypes = new String[] {
			"BIGINT"
	};
	
	protected String[] fixedPrecisionTypes = new String[] {
			"DECIMAL",
			"NUMERIC"
	};

	protected String[] floatTypes = new String[] {
			"FLOAT",
			"DOUBLE",
			"REAL",
			"DOUBLE PRECISION"
	};

	protected String[] dateTypes = new String[] {
			"DATE",
			"TIME",
			"DATETIME",
			"TIMESTAMP",
			"YEAR"
	};
	
	/**
	 * Type names come from Class.getName, such as "java.lang.String" or "int", and annotations are
	 * left empty.
	 */
	public ClassDescription generateClassDescription(Class c) {
		ClassDescription result = new ClassDescription();
		result.setEntityClassName(c.getSimpleName());
		result.setPackageName(c.getPackage().getName());
		
		// Walks up the superclass chain, adding the class's own declared fields first and then
		// each ancestor's, static ones included, stopping before Object.
		for(; c != Object.class; c = c.getSuperclass()) {
			for(Field f : c.getDeclaredFields()) {
				MemberDescription md = new MemberDescription(
					f.getType().getName(),
					f.getName(),
					nameParser.createGetterSetterName(f.getName()),
					""
				);
				result.getMemberDescriptions().add(md);
			}
		}
		
		return result;
	}

	//Reads the column metadata of a table, trying the name as given, then upper case, then lower case
	public ClassDescription generateClassDescription(String jdbcUrl, String user, String pass, String table) throws ClassNotFoundException, SQLException {
		ClassDescription cd = new ClassDescription();

		// A missing driver class surfaces as ClassNotFoundException before any connection is
		// tried.
		Class.forName("com.mysql.jdbc.Driver");
		try(Connection connection = DriverManager.getConnection(jdbcUrl, user, pass)) {
		
		   	ResultSet rs = connection.getMetaData().getColumns(null, null, table, null);

		   	// Each rs.next() both tests for rows and moves onto the first one; the spelling that
		   	// matched is stored as the table name and reused for the primary key lookup.
		   	if(!rs.next()) {
		   		rs = connection.getMetaData().getColumns(null, null, table.toUpperCase(), null);
		   		if(!rs.next()) {
		   			rs = connection.getMetaData().getColumns(null, null, table.toLowerCase(), null);
		   			if(!rs.next()) {
		   				throw new IllegalArgumentException("Could not find table: " + table);
		   			} else {
		   				cd.setTableName(table.toLowerCase());
		   			}
		   		} else {
		   			cd.setTableName(table.toUpperCase());
		   		}
		   	} else {
		   		cd.setTableName(table);
		   	}
	   	
			cd.setEntityClassName(nameParser.createGetterSetterName(cd.getTableName()));
		
			// A do-while is needed because the first row was already consumed above. Columns 4, 6
			// and 23 of getColumns are the column name, type name and auto-increment flag.
			do {
				String columnName = rs.getString(4);
				String sqlType = rs.getString(6);
				String memberName = nameParser.createMemberName(columnName);
				// A column "ID" stays "ID" through createMemberName and is lowered to "id" here,
				// giving accessor name "Id".
				if(memberName.equals(memberName.toUpperCase())) {
					memberName = memberName.toLowerCase();
				}
				String getterSetterName = nameParser.createGetterSetterName(memberName);
				StringBuilder annotations = new StringBuilder("@Column(name=\"" + columnName + "\") ");
			
				if(isLobType(sqlType)) {
					annotations.append("@Lob ");
				}
			
				// The JDBC auto-increment flag is "YES", "NO" or empty, so only a YES adds
				// @GeneratedValue.
				if("yes".equalsIgnoreCase(rs.getString(23))) {
					annotations.append("@GeneratedValue ");
				}
			
				MemberDescription md = new MemberDescription(getJavaType(sqlType), memberName, getterSetterName, annotations.toString());
				md.setColumnName(columnName);
				cd.getMemberDescriptions().add(md);
			} while(rs.next());			
		
			rs = connection.getMetaData().getPrimaryKeys(null, null, cd.getTableName());
		
			while(rs.next()) {
				String primaryKey = rs.getString(4);
			
				if(StringUtils.isNotBlank(primaryKey)) {
					for(MemberDescription md : cd.getMemberDescriptions()) {
						// Key columns are matched case-insensitively; the first match is flagged
						// and gets @Id, and key names with no matching member are ignored.
						if(primaryKey.equalsIgnoreCase(md.getColumnName())) {
							md.setPrimaryKey(true);
							md.setAnnotations(md.getAnnotations() + "@Id ");
							break;
						}
					}
				}
			}
		
			return cd;
		}
	}
	
	
	
	protected boolean isType(String focusType, String[] typeList) {
		List<String> types = createListFromArray(typeList);
		return types.contains(focusType.toUpperCase());
	}
	
	protected boolean isLobType(String type) {
		return isType(type, lobTypes);
	}
	
	protected boolean isStringType(String type) {
		return isType(type, stringTypes);
	}
	
	protected boolean isIntType(String type) {
		return isType(type, intTypes);
	}
	
	protected boolean isLongType(String type) {
		return isType(type, longTypes);
	}
	
	protected boolean isFixedPrecisionType(String type) {
		return isType(type, fixedPrecisionTypes);
	}
	
	protected boolean isFloatType(String type) {
		return isType(type, floatTypes);
	}
	
	protected boolean isDateType(String type) {
		return isType(type, dateTypes);
	}
	
	protected List<String> createListFromArray(String... arg) {
		List<String> types = new ArrayList<String>();
		Collections.addAll(types, arg);
		
		return types;
	}
	
	/**
	 * Lists are tried in this order and the first whole-name match wins, after upper-casing the
	 * SQL name; a name in none of them yields "Object".
	 */
	public String getJavaType(String sqlType) {
		if(isStringType(sqlType)) {
			return "String";
		}
		
		if(isIntType(sqlType)) {
			return "Integer";
		}
		
		if(isLongType(sqlType)) {
			return "Long";
		}
		
		if(isFixedPrecisionType(sqlType)) {
			return "java.math.BigDecimal";
		}
		
		if(isFloatType(sqlType)) {
			return "Double";
		}
		
		if(isDateType(sqlType)) {
			return "java.util.Date";
		}
		
		return "Object";
	}
	
}
