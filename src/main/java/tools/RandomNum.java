/*
 * Builds a four-digit string of distinct digits from 1 to 9, so zero never appears.
 */
package tools;

import java.util.Random;

/*
 * 这个类用于生成一个四位数的随机数，四位不同的数字。
 * 
 */


public class RandomNum {
	
	   public static String MakeRandomNum(){
		
		Random random = new Random();
        int[] a = new int[9];
        for (int i = 1; i < 10; i++) {
            a[i - 1] = i;
        }
        int leng = a.length - 1;
        int index = 0;
        int swapped = 0;
        // Shuffles the array by swapping each slot from the end down to index 1 with a random slot
        // at or below it. The first four digits are then distinct.
        for (int k = 0; k < a.length; k++) {
            if (leng == 0) {
                break;
            }
            index = random.nextInt(leng + 1);
            swapped = a[index];
            a[index] = a[leng];
            a[leng] = swapped;
            leng--;
        }
        StringBuffer buffer = new StringBuffer();
        for(int i=0;i<4;i++){
            buffer.append(a[i]);
        }
        
		return buffer.toString();
	}
	   
	
}
