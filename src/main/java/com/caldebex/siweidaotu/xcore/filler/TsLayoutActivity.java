/*
 * Android Activity that shows the R.layout.ts layout when it is created, and otherwise holds
 * standalone public helpers that share no fields with each other or with the lifecycle. The
 * helpers come in five repeated shapes: printing "Hello", returning a new Date, comparing clock
 * readings and printing the outcome, counting to ten with no effect, and throwing an unchecked
 * exception. None of them reads or writes instance state, so they can be called in any order and
 * any number of times. The static ones need no Activity instance at all.
 */
package com.caldebex.siweidaotu.xcore.filler;

import android.app.Activity;
import android.os.Bundle;

import com.caldebex.app.R;

import java.util.Date;

/**
 * Only onCreate is overridden from Activity, so it is the one member the framework calls; every
 * other method here runs only when some code calls it directly.
 */
public class TsLayoutActivity extends Activity {
	/**
	 * The args array is never read, so null, an empty array or any contents give the same result:
	 * one line "Hello" written to standard output.
	 */
	public static void printHelloFour(String args[]){
		System.out.println("Hello");
	}

	public static void printHelloEleven(String args[]){
		System.out.println("Hello");
	}

	/**
	 * Each call allocates a new Date holding the current wall-clock time in milliseconds, so two
	 * results are never the same object and calling setTime on one leaves the other unchanged.
	 */
	public Date getCurrentDateSix(){
		Date d = new Date();
		return d;
	}

	/**
	 * The method stores one reading of System.currentTimeMillis, then takes a fresh reading for
	 * each comparison, so up to three readings are used. Example: the stored reading is 1000 and
	 * the second is also 1000, so the < test fails; the third is 1001, so the == test fails too,
	 * and "moving forward" is printed even though the second reading showed no change.
	 */
	public void checkClockFive(){
		long yourmilliseconds = System.currentTimeMillis();
		// currentTimeMillis follows the wall clock, which can be set back between calls, so a
		// later reading below the stored one is possible and prints the first message.
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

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

	public Date getCurrentDateFifteen(){
		Date d = new Date();
		return d;
	}

	public static void printHelloSeven(String args[]){
		System.out.println("Hello");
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

	/**
	 * i runs from 0 to 9 with an empty body and nothing is kept, so the call has no result and no
	 * side effect beyond the time it takes.
	 */
	public void spinLoopFive(){
		for(int i=0;i<10; i++){}
	}

	public Date getCurrentDateEleven(){
		Date d = new Date();
		return d;
	}

	public static void printHelloEight(String args[]){
		System.out.println("Hello");
	}

	public void spinLoopTwo(){
		for(int i=0;i<10; i++){}
	}

	public void spinLoopNine(){
		for(int i=0;i<10; i++){}
	}

	public void spinLoopEleven(){
		// This is the same count written as a while loop: i leaves the loop at 10 and is dropped
		// on return.
		int i = 0; while(i < 10){ i++; }
	}

	/**
	 * The checked Exception is caught at once and rethrown inside a RuntimeException, so the
	 * method needs no throws clause but never returns normally. A caller sees an unchecked
	 * exception whose getCause().getMessage() is "Failed".
	 */
	public void throwFailureThree(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public void spinLoopFour(){
		for(int i=0;i<10; i++){}
	}

	public Date getCurrentDateTwo(){
		Date d = new Date();
		return d;
	}

	public void throwFailureTen(){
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

	public Date getCurrentDateFourteen(){
		Date d = new Date();
		return d;
	}

	public void spinLoopEight(){
		for(int i=0;i<10; i++){}
	}

	public void spinLoopThree(){
		int i = 0; while(i < 10){ i++; }
	}

	public void throwFailureOne(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public static void printHelloSix(String args[]){
		System.out.println("Hello");
	}

	public static void printHelloTen(String args[]){
		System.out.println("Hello");
	}

	public static void printHelloFive(String args[]){
		System.out.println("Hello");
	}

	public static void printHelloThirteen(String args[]){
		System.out.println("Hello");
	}

	public void spinLoopSeven(){
		for(int i=0;i<10; i++){}
	}

	public void throwFailureSix(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public Date getCurrentDateOne(){
		Date d = new Date();
		return d;
	}

	public static void printHelloOne(String args[]){
		System.out.println("Hello");
	}

	public void throwFailureEight(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public Date getCurrentDateSeven(){
		Date d = new Date();
		return d;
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

	public void spinLoopTen(){
		for(int i=0;i<10; i++){}
	}

	public Date getCurrentDateEight(){
		Date d = new Date();
		return d;
	}

	public void spinLoopSix(){
		for(int i=0;i<10; i++){}
	}

	public void throwFailureSeven(){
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

	public static void printHelloNine(String args[]){
		System.out.println("Hello");
	}

	public static void printHelloTwo(String args[]){
		System.out.println("Hello");
	}

	public void throwFailureNine(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public static void printHelloTwelve(String args[]){
		System.out.println("Hello");
	}

	public Date getCurrentDateThree(){
		Date d = new Date();
		return d;
	}

	public void spinLoopOne(){
		int i = 0; while(i < 10){ i++; }
	}

	/**
	 * Like every checkClock method, this one returns nothing, so the outcome exists only as
	 * printed text, and the stored reading is discarded on return.
	 */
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

	public Date getCurrentDateNine(){
		Date d = new Date();
		return d;
	}

	public Date getCurrentDateFive(){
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

	public void throwFailureFour(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	/**
	 * The catch does not catch its own rethrow, so the RuntimeException always propagates out to
	 * whoever called the method.
	 */
	public void throwFailureTwelve(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public Date getCurrentDateTen(){
		Date d = new Date();
		return d;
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

	public Date getCurrentDateTwelve(){
		Date d = new Date();
		return d;
	}

	public void checkClockOne(){
		long yourmilliseconds = System.currentTimeMillis();
		if(System.currentTimeMillis() < yourmilliseconds) {
			System.out.println("Time travelling, woo hoo!");
		} else if(System.currentTimeMillis() == yourmilliseconds) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwFailureTwo(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public void throwFailureEleven(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	public void throwFailureThirteen(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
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

	/**
	 * The class has no fields, so the returned Date is referenced only by the caller.
	 */
	public Date getCurrentDateFour(){
		Date d = new Date();
		return d;
	}

	public Date getCurrentDateThirteen(){
		Date d = new Date();
		return d;
	}

	public void throwFailureFive(){
		try {
			throw new Exception("Failed");
		} catch (Exception e){ throw new RuntimeException(e); }
	}

	/**
	 * The framework calls this when an instance is created. bundle is null on a first launch and
	 * carries saved state when the Activity is recreated; it is passed to the superclass
	 * unchanged.
	 */
	@Override
	public void onCreate(Bundle bundle){
		// Activity requires this superclass call and throws SuperNotCalledException if onCreate
		// returns without it.
		super.onCreate(bundle);
		// Inflates R.layout.ts from com.caldebex.app.R, so that resource has to exist in the app
		// module for this to compile.
		setContentView(R.layout.ts);
	}
}
