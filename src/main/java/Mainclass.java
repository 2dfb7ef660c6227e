/*
 * Entry point that does nothing but construct Start, which drives the rest of the program.
 */
import net.k773.Start;

public class Mainclass {
	
	public static void main(String[] args) {
		new Start();
	}
	
}
