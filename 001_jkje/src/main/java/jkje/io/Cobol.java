package jkje.io;

import java.util.Vector;

/**
 * Reads fixed-format COBOL source lines into a CobolProgram model.
 */
public class Cobol {
	static final String[] keyWords={
		   "PROGRAM-ID", "WORKING STORAGE",
		   "LINKAGE SECTION", "AUTHOR", "REMARKS",
		   "ENVIRONMENT DIVISION",
		   "CONFIGURATION SECTION", "INPUT-OUTPUT SECTION", "FILE-CONTROL", "DATA DIVISION",
		   "FILE SECTION", "FD", "WORKING-STORAGE SECTION", "COPY", "LINKAGE SECTION",
		   "PROCEDURE DIVISION", "ADD", "CALL", "CLOSE", "DISPLAY", "END-EVALUATE", "END-IF",
		   "ELSE", "EVALUATE", "FROM", "INITIALIZE", "INSPECT", "INTO", "IF", "MOVE", "PERFORM",
		   "READ", "REWRITE", "SET", "STOP RUN", "TALLYING", "TO", "USING", "VARYING", "WRITE"
	   };
	
	Vector cobolSource=new Vector();
	public Cobol(Vector cobSrce) {
		cobolSource=cobSrce;
	}
	
	/**
	 * Matches the whole trimmed, upper-cased text against the keyword list, so "MOVE X" is not a
	 * match.
	 */
	public boolean isReservedWord(String st) {
		String str=st.toUpperCase().trim();
		for (int i=0;i<keyWords.length; i++) {
			if (str.equals(keyWords[i])) return true;
		}
		return false;
	}
	
	/**
	 * The returned Vector is always empty; the parse runs, but its result is dropped.
	 */
	public Vector toJava() {
		Vector jSrce=new Vector();
		constructCobolStatementFromSrce(cobolSource);
		
		return jSrce;
	}
	
	public Vector replaceTabWithBlank(Vector cobSrce) {
		Vector cobStatements=new Vector();
		for (int j=0; j<cobSrce.size(); j++) {
			String inline=(String)cobSrce.elementAt(j);
			char [] inChars=inline.toCharArray();
			char [] outChars=new char[Math.max(80,inChars.length*8)];
			// expand each tab with blanks up to the next multiple of 8
			int i=-1;

			for (int k=0;k<inChars.length;k++) {
				if (inChars[k]=='\t') {
					int cnt=i+1;
					// Pads to the next tab stop counted from the output position, at least one
					// blank: a tab at position 0 or 8 becomes 8 blanks, one at position 3 becomes 5.
					do {
						cnt++;
						i++;
						outChars[i]=' ';
					} while (cnt%8!=0);
				} else {
					i++;
					outChars[i]=inChars[k];
				}
			} //end for k	
			if (outChars.length>0) {
				String s=new String(outChars);
				cobStatements.addElement(s);
			}
		}//end for j	
		return cobStatements;
	}	
	
	public CobolProgram  constructCobolStatementFromSrce(Vector cobSrce) {
		CobolProgram cobolProgram = new CobolProgram ();
		boolean eof=false;
		boolean eos=false;
		Vector lines=replaceTabWithBlank(cobSrce);
		String current_division="";

		for (int i=0;i<lines.size();i++) {
			eos=false;
			
			int nrtab=0;
			// Column 8 (index 7) starts area A; columns 1-7 hold the sequence number and the
			// indicator.
			int pos=7;
			String ln=(String)lines.elementAt(i);
			// isBlankLine also treats lines shorter than 8 chars as blank, so chars[6] below
			// always exists.
			if ((ln!=null) && (!isBlankLine(ln))){
				ln=ln.toUpperCase();
				
				// skip comment lines ('*' or '/' in column 7)
				char [] chars=ln.toCharArray();
				char [] stmt=new char[chars.length];
				int sp=0;
				
				for (int j=0;j<chars.length;j++) {
					// The indicator in column 7 marks comment lines; the length check comes after
					// chars[6] is already read.
					if ((chars[6]=='*') || (chars[6]=='/') || (chars.length<=6) ) {
						// ignore
					} else {
						// Only columns 8-72 are scanned; text from column 73 on is the
						// identification area and is ignored.
						while ((!eos) && (pos<72) && (pos<chars.length)) {
							stmt[sp++]=chars[pos];
							// A period ends a statement only when a blank or the end of the line
							// follows it, so a period inside a PIC such as 9.99 does not split the
							// statement.
							if (chars[pos]=='.') {
								eos=true;
								int ii=pos+1;
								if ((ii<chars.length) && (chars[ii]!=' ')) {
									eos=false;
									pos++;
									stmt[sp++]=chars[pos];
								}
							} else {
								eos=false;
							}
							// parse the stmt
							if (eos==true) {
								parse(stmt,cobolProgram,current_division);
								// reinitialize stmt => back to blank
								for (int n=0;n<stmt.length;n++) {
									stmt[n]=' ';
								}
								sp=0;

							}
							pos++;
						}
					}
				}								 	
			}
		}
		return cobolProgram;
	}

	
	/**
	 * Reads the first word of a statement and then walks clause keywords (REDEFINES, PIC, usage,
	 * OCCURS, SIGN) into a local CopyBook. The result is not stored, and the method always returns
	 * null.
	 */
	public Object parse(char[] stmt, CobolProgram cobolProgram, String current_division) {
		boolean found=false;
		int levelNo=0;
		int j=0;
		boolean isTypePresent=false;
		boolean isPICPresent=false;
		
		CopyBook copybook=new CopyBook();
		copybook.FIELD_TYPE    = 0;
	    copybook.FIELD_LENGTH  = 0;
	    copybook.PIC_PATTERN="";
		boolean signAlign=false;
		boolean toParsePIC=false;
		boolean after_division=false;
		
		for (int i=0;i<stmt.length;i++){
			if (found) break;
			if (stmt[i]!=' ') {
				found=true;
				after_division=true;
				StringBuffer sb=new StringBuffer(80);
				int x=-1;
				while ((i<stmt.length) && (stmt[i]!=' ')) {
					x++;
					sb.append(stmt[i]);
					i++;
				}
				for (j=i; j<stmt.length; j++) {
					if (stmt[j]!=' ') {
						break;
					}
				}
				sb.append(' ');
				i=j;
				while ((i<stmt.length) && (stmt[i]!=' ')) {
					sb.append(stmt[i]);
					i++;
				}	
				// Changes only this method's parameter copy; the caller's current_division stays
				// "".
				current_division=sb.toString();
			}
		}		
		// Clause parsing runs only when stmt[0] is blank.
		while ((j<stmt.length) && (stmt[j]!='.')  && (j<stmt.length) && (stmt[0]==' ')) {
			String str="";
			while ((j<stmt.length) && (stmt[j]==' ')) {
				j++;
			}	
			str="";
			while ((j<stmt.length) && (stmt[j]!=' ') && (stmt[j]!='.') && (stmt[0]==' ')) {
				str=str+stmt[j];
				j++;
			}
			// fld_as_is may be in 'mixed case' when it is not PROGRAM-ID
			String fld_as_is=str;
			String fld_uc=str.toUpperCase();
			
			if ("IDENTIFICATION DIVISION".equals(current_division) && "PROGRAM-ID".equals(fld_uc)) {
				cobolProgram.id.setPROGRAM_ID(fld_uc);
			}
			
			// found fld, it could be level, field name or reserved key word
			// check for the redefine or redefines
			if (str.equals("REDEFINE") || str.equals("REDEFINES")) {
				copybook.REDEFINED = false;
				copybook.REDEFINED_NAME = "";
				String rStr = "";
				// set redefined = true
				copybook.REDEFINED = true;
				// find the name of redefined field
				while ((j<stmt.length) && (stmt[j]==' ')) {
					j++;
				}
				while ((j<stmt.length) && (stmt[j]!=' ') && (stmt[j]!='.')) {
					rStr = rStr+ stmt[j];
					j++;
				}
				copybook.REDEFINED_NAME = rStr;
			}
			
		    // Check for PIC/PICTURE clause. eg. x(10), 9(10), XXXX
			//    PIC is followed by a "." (eg. 9.9.9.9 for IP Addr fields)
			//    PIC is followed by period

			if (str.equals("PIC") || str.equals("PICTURE")) {
				int k = 0;
				char[] pic=new char[stmt.length];
				for (int q=0; q<pic.length; q++) { pic[q]=' ';}
				
				isPICPresent=true;
				str="";
				while ((j<stmt.length) && (stmt[j]==' ')) {
					j++;
				}
				while ((j<stmt.length) && (stmt[j]!=' ') && (stmt[j]!='.')) {
					str=str+stmt[j];
					pic[k]=stmt[j];
					k++; j++;
				}
				// "PIC IS" Handler
				str=str.toUpperCase();
				if (str.equals("IS")) {
					// One more Picture field follows
					k = 0;
					// First skip trailing blanks
					while ((j<stmt.length) && (stmt[j]==' ')) {
						j++;
					}
					// Copy PIC string to fld
					while ((j<stmt.length) && (stmt[j]!=' ') && (stmt[j]!='.')) {
						str=str+stmt[j];
						pic[k]=stmt[j];
						k++; j++;
					}
				}
				// Check if the PIC is followed by a "." and further numeric
				//  Eg. for IP Address 999.999.999.999, PIC 9(3). So it is
				//  followed by .9.

				int jj = j;
				// After a PIC string, a period followed by 9 or Z continues the picture, e.g.
				// 9(3).9(3).
				if ((jj<stmt.length) && (stmt[jj]=='.')) {
					// Next char is a period. Now check is it followed by 9 or Z
					jj++;
					if ((jj<stmt.length) && ((stmt[jj]=='9') || (stmt[jj]=='Z') || (stmt[jj]=='B') || (stmt[jj]=='$'))) {
						pic[k]=stmt[j]; k++;
						// Copy rest of the pic
						j++;
						while ((j<stmt.length) && (stmt[j]!=' ') && (stmt[j]!='.')) {
							pic[k]=stmt[j]; k++;
							j++;
						}
					}
				}
			}        // End if (str="PIC")

		       // Check for POINTER/POINTERS
			if (str.equals("POINTER") || str.equals("POINTERS")) {
				isTypePresent = true; // Assume PIC clause is not mentioned
			}
		       // Check for INDEX introduced in COBOL-85 standard.
			// INDEX is COMP
			if (str.equals("INDEX")) {
				isTypePresent=true;
			}
		       // Check for Floating points- types
			if (str.equals("COMP-1") || str.equals("COMPUTATIONAL-1")) {
				isTypePresent=true;
			}
			if (str.equals("COMP-2") || str.equals("COMPUTATIONAL-2")) {
				isTypePresent=true;
			}
			// If type is given explicitly, it will override the PIC string
			if (str.equals("COMP") || str.equals("COMPUTATIONAL") || str.equals("BINARY") || str.equals("COMP-4") || str.equals("COMPUTATIONAL-4") ||str.equals("COMP-5") || str.equals("COMPUTATIONAL-5")) {
				isTypePresent=true;
			}
			      //  PACKED-DECIMAL is the same as COMP-3
			if (str.equals("COMP-3") || str.equals("COMPUTATIONAL-3") || str.equals("PACKED-DECIMAL")) {
				isTypePresent=true;
			}
			    // Check for OCCUR clause
			if (str.equals("OCCUR") || str.equals("OCCURS")) {
				String occur="";
				int k=0;
				       // First remove trailing blanks
				while ((j<stmt.length) && (stmt[j]==' ')) {
					j++;
				}
				       // Now copy numeric string 
				while ((j<stmt.length) && (isNumeric(stmt[j]))) {
					occur=occur+stmt[j];
					k++;
					j++;
				}
				// An OCCURS with no digits after it gives an empty string here, and that throws
				// NumberFormatException.
				copybook.FIELD_OCCUR=new Integer(occur).intValue();
			} // End if (str="OCCURS")

			// Check for SIGN
			if (str.equals("SIGN")) {
				  signAlign = true;
			}

		} // end while
		return null;
	}
	
	
	
	
	

	public boolean isNumeric(char c) {
		if ((c =='0') || (c=='1') || (c=='2') || (c=='3') || (c=='4') || (c=='5') || 
				(c=='6') ||(c=='7') ||(c=='8') ||(c=='9')) return true;
		return false;
	}
	
	public boolean isNumeric(String s) {
		char [] c=s.toCharArray();
		boolean isNum=true;
		for(int i=0;i<c.length; i++){
			if (!isNumeric(c[i])) {
				isNum=false;
				break;
			}
		}
		return isNum;
	}
	
	/**
	 * Only columns 8-72 (indices 7-71) count; a line under 8 chars counts as blank.
	 */
	public boolean isBlankLine(String ln) {
		if (ln.length()<8) return true;
		String x;
		if (ln.length()>72) {
			x=ln.substring
			(7,72);
		} else {
			x=ln.substring(7,ln.length());
		}
		if (x.trim().length()==0) return true;
		return false;
	}
}
