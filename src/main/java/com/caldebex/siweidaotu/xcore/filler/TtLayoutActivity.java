/*
 * Android Activity that shows the R.layout.tt layout when it is created, and otherwise carries
 * independent public helper methods with no shared state. Each helper belongs to one of five
 * repeated shapes: printing "Hello", creating a Date for the current time, comparing successive
 * clock readings and printing the outcome, a ten-step empty loop, or throwing a wrapped exception.
 * The class has no fields, so no helper depends on whether onCreate has already run or on what
 * other helpers did before it. The static printHello methods can be called without any instance.
 */
package com.caldebex.siweidaotu.xcore.filler;

import android.app.Activity;
import android.os.Bundle;

import com.caldebex.app.R;

import java.util.Date;

/**
 * The only framework entry point is the onCreate override at the end; the helpers take part in no
 * lifecycle step.
 */
public class TtLayoutActivity extends Activity {
	/**
	 * This is a static method that ignores its argument completely, so passing null is harmless;
	 * its only effect is printing "Hello" plus a line break to standard output.
	 */
	public static void printHelloFive(String args[]){
		System.out.println("Hello");
	}

	/**
	 * Two clock readings can disagree in either direction because the wall clock can be adjusted.
	 * Example: the stored reading is 2000, then the clock is set back and the next reading is
	 * 1999; 1999 < 2000 holds, so the first message prints and the remaining tests are skipped.
	 */
	public void checkClockEight(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * The try block always throws, so control always reaches the catch, which wraps the checked
	 * Exception into an unchecked one; the caller gets a RuntimeException whose cause carries the
	 * message "Failed".
	 */
	public void throwFailureFour(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public void checkClockEleven(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * A new Date is built on every call from the current millisecond time, so repeated calls give
	 * separate objects whose values never decrease unless the wall clock is set back.
	 */
	public Date getCurrentDateSeventeen(){
		Date d = new Date();
		return d;
	}

	public static void printHelloSeven(String args[]){
		System.out.println("Hello");
	}

	public void throwFailureThirteen(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public void checkClockNine(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	/**
	 * The loop body is empty and i is local, so after ten iterations nothing outside the method
	 * has changed.
	 */
	public void spinLoopFive(){
		for(int i=0;i<10; i++){}
	}

	public void checkClockThirteen(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public Date getCurrentDateNineteen(){
		Date d = new Date();
		return d;
	}

	public static void printHelloNine(String args[]){
		System.out.println("Hello");
	}

	public void checkClockSeventeen(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public Date getCurrentDateTwo(){
		Date d = new Date();
		return d;
	}

	public void throwFailureThree(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	/**
	 * This while form has the same effect as the for-loop variants: the counter reaches 10, the
	 * test fails, and the method returns with no result.
	 */
	public void spinLoopFour(){
		int i = 0; while(i < 10){ i++; }
	}

	public void checkClockFourteen(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public Date getCurrentDateSix(){
		Date d = new Date();
		return d;
	}

	public Date getCurrentDateFourteen(){
		Date d = new Date();
		return d;
	}

	public void throwFailureSeven(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public void throwFailureFive(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public Date getCurrentDateOne(){
		Date d = new Date();
		return d;
	}

	public void spinLoopEight(){
		for(int i=0;i<10; i++){}
	}

	public static void printHelloSix(String args[]){
		System.out.println("Hello");
	}

	public void checkClockThree(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void spinLoopSix(){
		for(int i=0;i<10; i++){}
	}

	/**
	 * The middle message prints only when the stored reading and the third reading are equal.
	 * Example: readings of 3000, 3000 and 3000, which is likely when all three fall within the
	 * same millisecond, print "Time stood still!".
	 */
	public void checkClockFifteen(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public Date getCurrentDateEight(){
		Date d = new Date();
		return d;
	}

	public void spinLoopOne(){
		for(int i=0;i<10; i++){}
	}

	public void throwFailureOne(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public void checkClockSix(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwFailureTen(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public static void printHelloTen(String args[]){
		System.out.println("Hello");
	}

	public Date getCurrentDateThree(){
		Date d = new Date();
		return d;
	}

	public void checkClockSixteen(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public Date getCurrentDateEleven(){
		Date d = new Date();
		return d;
	}

	public void spinLoopTwo(){
		int i = 0; while(i < 10){ i++; }
	}

	public void checkClockFour(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public Date getCurrentDateFifteen(){
		Date d = new Date();
		return d;
	}

	public void spinLoopThree(){
		int i = 0; while(i < 10){ i++; }
	}

	public static void printHelloOne(String args[]){
		System.out.println("Hello");
	}

	public void checkClockFive(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkClockTwelve(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public Date getCurrentDateFour(){
		Date d = new Date();
		return d;
	}

	/**
	 * Each comparison calls currentTimeMillis again instead of reusing one value, so the branch
	 * chosen depends on up to three separate readings, not just two.
	 */
	public void checkClockEighteen(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwFailureNine(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public void spinLoopSeven(){
		int i = 0; while(i < 10){ i++; }
	}

	public Date getCurrentDateEighteen(){
		Date d = new Date();
		return d;
	}

	public void checkClockTwo(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void spinLoopNine(){
		for(int i=0;i<10; i++){}
	}

	public void checkClockSeven(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void checkClockTen(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public static void printHelloEight(String args[]){
		System.out.println("Hello");
	}

	public static void printHelloTwo(String args[]){
		System.out.println("Hello");
	}

	public static void printHelloThree(String args[]){
		System.out.println("Hello");
	}

	public Date getCurrentDateFive(){
		Date d = new Date();
		return d;
	}

	public Date getCurrentDateSixteen(){
		Date d = new Date();
		return d;
	}

	public Date getCurrentDateThirteen(){
		Date d = new Date();
		return d;
	}

	/**
	 * Because RuntimeException is unchecked, callers need no try or throws to call this method,
	 * yet every call ends with that exception propagating.
	 */
	public void throwFailureEleven(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public Date getCurrentDateNine(){
		Date d = new Date();
		return d;
	}

	public void throwFailureTwelve(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public Date getCurrentDateTwelve(){
		Date d = new Date();
		return d;
	}

	public static void printHelloFour(String args[]){
		System.out.println("Hello");
	}

	public Date getCurrentDateSeven(){
		Date d = new Date();
		return d;
	}

	/**
	 * The returned Date is mutable and held by no field here, so the caller alone decides whether
	 * to change or keep it.
	 */
	public Date getCurrentDateTen(){
		Date d = new Date();
		return d;
	}

	public void throwFailureTwo(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	/**
	 * Runs when the Activity is created. bundle is null on a fresh start and non-null when earlier
	 * saved state is restored, and it goes to the superclass untouched.
	 */
	@Override
	public void onCreate(Bundle bundle){
		// The framework checks that this superclass call happens and throws
		// SuperNotCalledException if onCreate skips it, so it must stay.
		super.onCreate(bundle);
		// This inflates R.layout.tt from com.caldebex.app.R, so that resource must exist in the
		// app module for this class to compile. The layout's views become the Activity content and
		// can be looked up only after this line.
		setContentView(R.layout.tt);
	}
}
