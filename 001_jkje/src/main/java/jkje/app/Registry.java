/*
 * Holds process-wide application state in static fields: the Swing frames and current container,
 * the signed-in user, database connection settings with defaults, and browser and MySQL paths.
 * Every member is static, so a value set anywhere is seen by all readers, and nothing resets it.
 * There is no locking. Each getter returns the last value set, or else the initial default.
 */
package jkje.app;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JFrame;

public class Registry {
	public static JFrame selectFrame;
	public static JFrame parentFrame;
	  /**
	   * Public as well as settable through setCurrContainer, so code may also assign it directly;
	   * both routes change the same value.
	   */
	  public static Component currContainer=null;
	  private static String userid="";
	  private static String userName="";
	  private static String sancName="";
	  private static String runMode="";

	  /**
	   * Starts as null, unlike the string fields, so getJoinList returns null until setJoinList
	   * runs. The setter keeps the caller's Vector itself, so the caller's later changes show up
	   * here.
	   */
	  private static Vector joinList=null;

	  private static String coName="";

	  private static String coLogoDir="";

	  private static String propertyFile="";
	  private static String JDBC_DRIVER="";
	  private static String DBName="DB2A";
	  private static String DBPrefix="POLDU1";
	  private static String DB2Server="db2host.example";
	  /**
	   * Built once, from DBName's initial value, when the class loads. setDBName does not rebuild
	   * it, so a new database name needs a matching setJDBC_URL call.
	   */
	  private static String JDBC_URL="jdbc:db2:"+DBName;
	  private static String JDBC_Port="5008";
	  private static String connectType="";
	  private static String defaultPackage="";
	  private static String dbms="db2";
	  /**
	   * The path ends with a space, so an argument concatenated onto it comes out separated from
	   * the program path.
	   */
	  private static String browser="C:\\Program Files\\internet explorer\\iexplore.exe ";
	  private static String mySQLDir="C:\\MySQL\\MySQL Server 5.0";



	   public static String getDefaultPackage() {
	      return defaultPackage;
	   }

	   /**
	    * Unlike the other setters, this one returns the value it stores, so a call can be used
	    * inside an expression.
	    */
	   public static String setDefaultPackage(String s) {
	      defaultPackage = s;
	      return s;
	   }

	  public static Component getCurrContainer() {
	    return currContainer;
	  }

	  public static void setCurrContainer(Component c) {
	    currContainer=c;
	  }


	   public static JFrame getParentFrame() {
	      return Registry.parentFrame;
	   }

	   public static void setParentFrame(JFrame jf) {
	      Registry.parentFrame=jf;
	   }

	  public static void setUserid(String uid) {
	    userid   = uid;
	  }
	  public static String getUserid() {
	    return userid;
	  }
	  public static void setUserName(String unme) {
	    userName   = unme;
	  }
	  public static String getUserName() {
	    return userName;
	  }

	  public static void setSancName(String s) {
	    sancName   = s;
	  }
	  public static String getSancName() {
	    return sancName;
	  }



	  public static void setJDBC_URL(String url) {
	    JDBC_URL   = url;
	  }
	  public static String getJDBC_URL() {
	    return JDBC_URL;
	  }

	  public static void setJDBC_DRIVER(String driver) {
	    JDBC_DRIVER   = driver;
	  }

	  public static String getConnectType() {
	    return connectType;
	  }

	  public static void setConnectType(String type) {
	    connectType   = type;
	  }

	  /**
	   * Writes the same field as setJDBC_Port; either spelling sets what getJDBC_Port returns.
	   */
	  public static void setJDBC_PORT(String port) {
	    JDBC_Port   = port;
	  }
	  public static String getJDBC_Port() {
	    return JDBC_Port;
	  }

	  public static void setJDBC_Port(String port) {
	    JDBC_Port   = port;
	  }

	  public static void setDB2Server(String s) {
		  DB2Server   = s;
	  }
	  public static String getDB2Server() {
		  return DB2Server;
	  }

	  public static String getJDBC_DRIVER() {
	    return JDBC_DRIVER;
	  }

	  public static void setDBName(String d) {
	    DBName   = d;
	  }
	  public static String getDBName() {
	    return DBName;
	  }

	  public static void setDbms(String d) {
		    dbms   = d;
		  }
		  public static String getDbms() {
		    return dbms;
		  }

	  public static void setDBPrefix(String pf) {
	    DBPrefix   = pf;
	  }
	  public static String getDBPrefix() {
	    return DBPrefix;
	  }



	  public static void setRunMode(String rm) {
	    runMode   = rm;
	  }
	  public static String getRunMode() {
	    return runMode;
	  }



	  /**
	   * Stores the reference without copying, so this holder and the caller share one Vector.
	   */
	  public static void setJoinList(Vector jl) {
	    joinList   = jl;
	  }
	  public static Vector getJoinList() {
	    return joinList;
	  }

	  public static void setBrowser(String br) {
	      browser= br;
		  }
		  public static String getBrowser() {
		     return browser;
		  }

	  public static void setCoName(String nm) {
	    coName   = nm;
	  }
	  public static String getCoName() {
	    return coName;
	  }

	  public static void setCoLogoDir(String dir) {
		    coLogoDir   = dir;
		  }
	  public static String getCoLogoDir() {
		    return coLogoDir;
		  }

	  public static void setPropertyFile(String prop) {
		    propertyFile   = prop;
		  }
	  public static String getPropertyFile() {
		    return propertyFile;
		  }

	  public static  String getMySQLDir() {
		    return mySQLDir;
		  }
	  public static void setMySQLDir(String dir) {
		    mySQLDir   = dir;
		  }


}
