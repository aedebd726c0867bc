/*
 * Returns true only if every value is non-null and not blank after trimming. Calling it with no
 * values returns true.
 */
package tools;

/*
 * 用于检查用户的输入：每一项去掉首尾空格后都不能为空
 */
public class CheckUserInput {

	public static boolean DoCheck(String... values) {
		for (String value : values) {
			if (value == null || value.trim().length() == 0) {
				return false;
			}
		}
		return true;
	}
}
