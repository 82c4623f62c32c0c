/*
 * Declares CvLabelling, a public class that has no fields or methods.
 */
package cv;

public class CvLabelling {
}
