/*
 * Holds only string constants: the push namespace and the names of the push-service element and
 * its token, package, language, OS and version fields; it builds no XML itself.
 */
package co.weldania.xmpp.iq;

public class PushIQ {

	public static final String NAMESPACE = "urn:xmpp:push:0";
	public static final String PUSH_SERVICE = "push-service" ;
	public static final String TOKEN = "token" ;
	public static final String PACKAGE_NAME = "pkgName" ;
	public static final String LANG = "lang" ;
	public static final String OS_TYPE = "os-type" ;
	public static final String OS = "os" ;
	public static final String VERSION = "version" ;
}
