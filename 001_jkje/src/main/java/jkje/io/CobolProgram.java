/*
 * Models a parsed COBOL program as inner classes that mirror its divisions and sections:
 * identification, file control, file descriptions, working-storage and linkage entries, and
 * procedure statements grouped into sections and paragraphs. The inner classes are non-static, so
 * each must be created through a CobolProgram instance. Only id is created with the program. The
 * division holders start with their section fields null.
 */
package jkje.io;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CobolProgram {
	public IDENTIFICATION_DIVISION id=new IDENTIFICATION_DIVISION();
	public class IDENTIFICATION_DIVISION {
		String PROGRAM_ID;
		String AUTHOR;
		String INSTALLATION;
		String DATE_WRITTEN;
		String DATE_COMPILED;
		String SECURITY;
		String REMARKS;
		public void setPROGRAM_ID(String pid) {
			PROGRAM_ID=pid;
		}
		/**
		 * The argument is ignored; the method returns whatever setPROGRAM_ID last stored.
		 */
		public String getPROGRAM_ID(String pid) {
			return PROGRAM_ID;
		}
	}
	
	public class INPUT_OUTPUT_SECTION {
		/**
		 * Maps each file name to the second setter argument; setting the same name again replaces
		 * the earlier entry.
		 */
		Map file_control=new HashMap();
		Set io_control=new HashSet();
		public void setFILE_CONTROL(String f, String lu){
			file_control.put(f, lu);
		}
		public void setIO_CONTROL(String f){
			io_control.add(f);
		}
	}
	public class FILE_SECTION{
		Map FD=new HashMap();
		public void setFD(String fileName, CopyBook fileLayout) {
			FD.put(fileName, fileLayout);
		}
	}
	
	public class WORKING_STORAGE_SECTION {
		/**
		 * CopyBook does not define equals, so entries are distinct by identity. The set keeps no
		 * order.
		 */
		Set working_storage=new HashSet();
		public void setWS(CopyBook cb) {
			working_storage.add(cb);
		}
	}
	
	public class LINKAGE_SECTION {
		Set linkage=new HashSet();
		public void setLinkage(CopyBook cb){
			linkage.add(cb);
		}
	}

	public class PROGRAM_STATEMENT {
		String program_verb;
		String program_rest;
		String program_label;
		
		/**
		 * Keeps only the label, the first seven characters (the sequence area and indicator
		 * column); verb and rest stay null. Example: "000100 MOVE A TO B" yields "000100 ".
		 */
		public void setProgramStatement(String line) {
			if (line.length()>7) {
				program_label=line.substring(0,7);
			} else {
				program_label=line.substring(0,line.length());
			}
		}
	}
	
	public class PROGRAM_SECTION {
		String sectionName;
		List programStatements=new ArrayList();
		public void setSectionName(String sectionName){
			this.sectionName=sectionName;
		}
		public void setProgramStatement(String st) {
			programStatements.add(st);
		}
	}
	public class PROGRAM_PARAGRAPH {
		String paragraphName;
		List programStatements=new ArrayList();
		public void setParagraphName(String paragraphName){
			this.paragraphName=paragraphName;
		}
		public void setProgramStatement(String st) {
			programStatements.add(st);
		}
	}
	
	public class ENVIRONMENT_DIVISION {
		INPUT_OUTPUT_SECTION input_output_section;
	}
	public class DATA_DIVISION {
		WORKING_STORAGE_SECTION working_storage_section;
		LINKAGE_SECTION linkage_section;
	}
	
	public class PROCEDURE_DIVISION {

		List program_statements=new ArrayList();
		/**
		 * These lists keep insertion order, so sections and paragraphs read back in the order they
		 * were added.
		 */
		List program_sections=new ArrayList();
		List paragraph_sections=new ArrayList();
		public void setProgramStatement(String programStatement) {
			program_statements.add(programStatement);
		}
		public void setProgramSection(PROGRAM_SECTION programSection) {
			program_sections.add(programSection);
		}
		public void setParagraphSection(PROGRAM_PARAGRAPH programParagraph) {
			paragraph_sections.add(programParagraph);
		}
	}
}
