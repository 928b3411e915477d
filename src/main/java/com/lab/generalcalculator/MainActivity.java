/*
 * Runs a scientific calculator screen. Each key listener appends to three parallel records:
 * textView for the display, buffer as the expression string handed to the evaluator (functions
 * become single-letter codes), and buffer0 as the display text that later keys inspect. It also
 * updates shared counters: errorCounter for tokens entered, engineCounter for unclosed
 * parentheses, and dotCheck for whether the current number may take a decimal point. The equal key
 * closes any open parentheses on a copy, evaluates through MathIdentify.PerformComputer and stores
 * result, which the square, cube, reciprocal and memory keys reuse. onCreate resets this state,
 * restores it through Tools in getInit, and saveInit writes it back on every onPause.
 */
package com.lab.generalcalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	
  /**
   * Banner view; it stays null until loadAdv runs, so the lifecycle callbacks check it before
   * pausing, resuming or destroying.
   */
  private AdView adView; 
  private static final String MY_AD_UNIT_ID=""; 
  /**
   * Assigned only inside the loadInterstitialAd methods, each call replacing the previous ad, so
   * displayInterstitial needs one of them to have run first.
   */
  private static InterstitialAd interstitial;
  private App app;

  private ImageButton menu;
  private HorizontalScrollView horizontalScrollView;
  private TableLayout tableLayout;
  private Button button1,button2,button3,button4,button5,button6,button7,button8,button9,button0,dot,
                       addition,substruction,multiplication,division,  //基本四则运算符
                       equal,delete,leftParen,rightParen,   //等号，清空与括号  
                       sqrt,e,pi,exp,ln,xn1,x2,x3,      //开根号,自然对数,指数  
                       mreset,mset,plus,ans,minus,
                       log,power,
                       sin,cos,tan,another,
                       alldelete;  //全部清空  
  private Button percent;
  /**
   * Snapshot of buffer as passed to the evaluator by the equal key.
   */
  private String ready;
	  
  public static boolean dotCheck = true;  //为ture表示当前数字还未添加小数点  
  public static StringBuffer buffer1;    //即时显示表达式  
  public static StringBuffer buffer0;   //记录所有value  
  public static TextView textView;   //当前操作符(功能)操作数  
  public static TextView TextViewResult;   //错误提示标签,计算结果显示标签,记忆次数显示标签  
  /**
   * One step per key that adds a token (power adds two) and one less per delete. Listeners treat a
   * value of at least 1 as meaning buffer0 has a last character to read, and the equal key picks
   * its path from whether the value is 1 or more than 1.
   */
  public static int errorCounter=0;  //错误处理变量,记录表达式中操作数+操作符的个数  
  /**
   * Openers (functions, power, square root, left paren) raise it and the right paren lowers it
   * only while it is positive, so these listeners never push it below zero.
   */
  public static int engineCounter=0; //记录复杂表达式括号数  
  public static int dotCounter=0;    //记录小数点个数  
  public static boolean isEnd=false; //程序结束标志变量 
  /**
   * Last evaluated value; the x², x³, 1/x and memory-set keys read it and it is persisted across
   * restarts.
   */
  private double result;  //结果变量  
  /**
   * Expression text for the evaluator, with a space before each operator or code. For example,
   * tapping 1, + and 2 builds "1 +2" while buffer0 holds "1+2".
   */
  public static StringBuffer buffer;
  /**
   * Holds the last value derived by the x², x³ or 1/x keys.
   */
  private double x=0;        //调试变量  
  /**
   * Value captured by memory-set; M+ and M- add it to or subtract it from mSum, counting presses
   * in m.
   */
  private double mResult=0;  //记忆变量  
  private double mSum=0;     //记忆累加  
  public static int m=0;            //记忆次数  
  private String pref;
  private Tools tool;     

  @Override   
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.main);
      
	  // The App object supplies the ad test flag used at the end of onCreate.
	  app = (App)getApplication();

	  // The buffers must exist before getInit, which appends stored text to them rather than
	  // replacing it.
	  buffer1 = new StringBuffer("0");
	  buffer0 = new StringBuffer("");
	  buffer = new StringBuffer("");
	  input = "";

	  button0=findViewById(R.id.button0); 
	  button1=findViewById(R.id.button1);
	  button2=findViewById(R.id.button2);  
	  button3=findViewById(R.id.button3);  
	  button4=findViewById(R.id.button4);  
	  button5=findViewById(R.id.button5); 
	  button6=findViewById(R.id.button6);
	  button7=findViewById(R.id.button7);  
	  button8=findViewById(R.id.button8);
	  button9=findViewById(R.id.button9);
	  dot=findViewById(R.id.dot);
	  equal=findViewById(R.id.equal);  
	  delete=findViewById(R.id.delete); 
	  addition=findViewById(R.id.addition);
	  substruction=findViewById(R.id.substruction);
	  multiplication=findViewById(R.id.multiplication);  
	  division=findViewById(R.id.division);  
	  leftParen=findViewById(R.id.leftParen);
	  rightParen=findViewById(R.id.rightParen); 
	  sqrt=findViewById(R.id.sqrt);
	  alldelete=findViewById(R.id.alldelete);
	  plus=findViewById(R.id.plus);
	  minus=findViewById(R.id.minus);
	  mset=findViewById(R.id.mset);
	  
	  mreset=findViewById(R.id.mreset);
	  pi=findViewById(R.id.pi);
	  e=findViewById(R.id.e);
	  percent=findViewById(R.id.percent); 
	  menu=findViewById(R.id.menu); 
	  sin=findViewById(R.id.sin);
	  cos=findViewById(R.id.cos);
	  tan=findViewById(R.id.tan);
	  log=findViewById(R.id.log);
	  ln=findViewById(R.id.ln);
	  exp=findViewById(R.id.exp);
	  power=findViewById(R.id.power);
	  x2=findViewById(R.id.x2);
	  x3=findViewById(R.id.x3);
	  xn1=findViewById(R.id.xn1);
	  horizontalScrollView=findViewById(R.id.horizontalScrollView);
      
	  // One listener instance per key; all of them share the static buffers and counters declared
	  // above.
	  button0.setOnClickListener(new button0OnClickListener());
	  button1.setOnClickListener(new button1OnClickListener());  
	  button2.setOnClickListener(new button2OnClickListener());  
	  button3.setOnClickListener(new button3OnClickListener());  
	  button4.setOnClickListener(new button4OnClickListener());  
	  button5.setOnClickListener(new button5OnClickListener()); 
	  button6.setOnClickListener(new button6OnClickListener());
	  button7.setOnClickListener(new button7OnClickListener());  
	  button8.setOnClickListener(new button8OnClickListener());
	  button9.setOnClickListener(new button9OnClickListener());
	  dot.setOnClickListener(new dotOnClickListener());
	  equal.setOnClickListener(new equalOnClickListener());   
	  delete.setOnClickListener(new deleteOnClickListener()); 
	  addition.setOnClickListener(new additionOnClickListener());
	  substruction.setOnClickListener(new substructionOnClickListener());
	  multiplication.setOnClickListener(new multiplicationOnClickListener());  
	  division.setOnClickListener(new divisionOnClickListener());  
	  leftParen.setOnClickListener(new leftParenOnClickListener());
	  rightParen.setOnClickListener(new rightParenOnClickListener()); 
	  sqrt.setOnClickListener(new sqrtOnClickListener());
	  alldelete.setOnClickListener(new alldeleteOnClickListener()); 
	  plus.setOnClickListener(new plusOnClickListener());
	  minus.setOnClickListener(new minusOnClickListener());
	  mset.setOnClickListener(new msetOnClickListener());
	  
	  mreset.setOnClickListener(new mresetOnClickListener());
	  pi.setOnClickListener(new piOnClickListener());
	  e.setOnClickListener(new eOnClickListener());
	  percent.setOnClickListener(new percentOnClickListener());
	  menu.setOnClickListener(new menuOnClickListener());
	  sin.setOnClickListener(new sinOnClickListener());
	  cos.setOnClickListener(new cosOnClickListener());
	  tan.setOnClickListener(new tanOnClickListener());
	  log.setOnClickListener(new logOnClickListener());
	  ln.setOnClickListener(new lnOnClickListener());
	  exp.setOnClickListener(new expOnClickListener());
	  power.setOnClickListener(new powerOnClickListener());
	  x2.setOnClickListener(new x2OnClickListener());
	  x3.setOnClickListener(new x3OnClickListener());
	  xn1.setOnClickListener(new xn1OnClickListener());
	  // The touch listener reads horizontalScrollView in its field initializer, so the view must
	  // be looked up before this line.
	  horizontalScrollView.setOnTouchListener(new OnTouchScreenMove());
	  
	  // Both text views are looked up here, before getInit writes the restored expression and
	  // result into them.
	  TextViewResult=findViewById(R.id.TextViewResult); 
	  textView=findViewById(R.id.TextView);
	  
	  //获取屏幕尺寸  
      DisplayMetrics metric=new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(metric);
      // Sizes each side key to a quarter of the screen width minus 12 px, using integer division;
      // on a 1080 px wide screen that is 2*1080/8-12 = 258.
      sqrt.getLayoutParams().width=2*metric.widthPixels/8-12;
      plus.getLayoutParams().width=2*metric.widthPixels/8-12;
      minus.getLayoutParams().width=2*metric.widthPixels/8-12;
      mset.getLayoutParams().width=2*metric.widthPixels/8-12;
      mreset.getLayoutParams().width=2*metric.widthPixels/8-12;
      pi.getLayoutParams().width=2*metric.widthPixels/8-12;
      e.getLayoutParams().width=2*metric.widthPixels/8-12;
      percent.getLayoutParams().width=2*metric.widthPixels/8-12;
	  
	  // Clears the buffers and counters before the restore, so getInit's appends start from empty
	  // text.
	  buffer.delete(0,buffer.length()); 
	  buffer0.delete(0,buffer0.length());
	  textView.setText("");
	  TextViewResult.setText("");
	  errorCounter=0; //操作数和操作符的计数器  
	  engineCounter=0;//单运算符计数器,处理eg√(.  
	  dotCheck=true;  //小数点检查true-free,false-detected  
	  dotCounter=0;   //小数点计数器,处理eg1.2.3  
	  //记忆变量空间分配  
      mResult=0; 
      mSum=0;
      m=0;      
          
      // tool and pref must be set before getInit; if either is missing, getInit's catch path
      // resets the state and saves it.
      pref = getString(R.string.pref);
      tool = Tools.getInstance();      
      getInit();
	   
	  // Loads the banner once per creation, taking the test or live path from the application
	  // flag.
	  loadAdv(app.getIsAdTest());
  }

  /**
   * Creates a fresh interstitial, points it at the live unit id resource and starts loading it
   * with a request that marks two devices as test devices; loading is asynchronous, so
   * displayInterstitial checks isLoaded.
   */
  private void loadInterstitialAd(){
	  
	    //初始化interstitial广告单元  
	    interstitial = new InterstitialAd( this );  	    
	    //设置interstitial的AdUnitId  
	    interstitial.setAdUnitId( getString(R.string.interstitial_ad_unit_id));  	    
	      
	    AdRequest adRequest = new AdRequest.Builder()  
	      .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  
	      .addTestDevice("d4703f297aedf447c7dd85db46a3d075")
	      .build();  	    
	      
	    interstitial.loadAd(adRequest);
  }
  
  /**
   * Loads the banner declared in the layout with the same test-device request.
   */
  private void loadAdView(){
      adView=this.findViewById(R.id.adView);
	
      AdRequest adRequest=new AdRequest.Builder()  
      .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  
      .addTestDevice("d4703f297aedf447c7dd85db46a3d075")
      .build();  
     
      adView.loadAd(adRequest);
  }
  
  /**
   * Same steps as loadInterstitialAd, but with the test interstitial unit id resource.
   */
  private void loadInterstitialAdTest(){
	  
	    //初始化interstitial广告单元  
	    interstitial = new InterstitialAd( this );  	    
	    //设置interstitial的AdUnitId  
	    interstitial.setAdUnitId( getString(R.string.test_interstitial_ad_unit_id));  	    
	      
	    AdRequest adRequest = new AdRequest.Builder()  
	      .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  
	      .addTestDevice("d4703f297aedf447c7dd85db46a3d075")
	      .build();  	    
	      
	    interstitial.loadAd(adRequest);
	  
  }
  
  private void loadAdViewTest(){
      adView=this.findViewById(R.id.adView);
	
      AdRequest adRequest=new AdRequest.Builder()  
      .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")  
      .addTestDevice("d4703f297aedf447c7dd85db46a3d075")
      .build();  
     
      adView.loadAd(adRequest);  
  }
  
  /**
   * Picks the test or live banner loader.
   */
  private void loadAdv( boolean isAdTest ){
	  
	  if( isAdTest ) loadAdViewTest();
	  else loadAdView();
  }
  
  /**
   * Picks the test or live interstitial loader.
   */
  private void loadInteAd( boolean isAdTest ){
	  
	  if( isAdTest ) loadInterstitialAdTest();
	  else loadInterstitialAd();	 
  }

  @Override  
  public boolean onKeyDown(int keyCode,KeyEvent event){
	  
    switch(keyCode){
    case KeyEvent.KEYCODE_BACK:     
      if(keyCode==KeyEvent.KEYCODE_BACK)
        isEnd=true;      
    }
    return super.onKeyDown(keyCode,event);
  }
  
  //若被覆盖，则会在其他Activity显示时立即执行
  @Override
  public void onPause(){
	  if (adView != null) {
          adView.pause();
      }    
	  super.onPause();	
	  saveInit();
  }  
  
  @Override
  public void onResume(){
	  super.onResume();
	  isEnd=false;
	 
  	  // Resume Ad services.
      if (adView != null) {
          adView.resume();
      }  
  }
  
  @Override
  public void onDestroy(){ 
      if (adView != null) {
          adView.destroy();
      }    
      super.onDestroy();
  }  
  
  /**
   * Shows the interstitial only after it has finished loading.
   */
  public void displayInterstitial(){
      if (interstitial.isLoaded()) {
          interstitial.show();
      }  
  }
  
  /**
   * Set to empty in onCreate.
   */
  private String input;
  
  /**
   * Opens the menu screen; this activity's state is saved by onPause as it goes to the background.
   */
  private class menuOnClickListener implements View.OnClickListener{

	@Override
	public void onClick(View view) { 

	   Intent intent = new Intent();
	   intent.setClass(MainActivity.this, MenuList.class);
	   startActivity(intent);

	}
  }
  
  
  /**
   * Each digit key counts one token and appends the same digit to the display, the expression and
   * the display record. The Error checks then run after the append, so they see the new digit as
   * the last character.
   */
  private class button9OnClickListener implements View.OnClickListener{

	@Override
	public void onClick(View view) { 

		  errorCounter++;  

		  textView.append("9");  //显示值    
		  buffer.append("9");  //记录被操作值如2    
		  buffer0.append("9"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
    }
  }
  
  private class button8OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

		  errorCounter++;  

		  textView.append("8");  //显示值    
		  buffer.append("8");  //记录被操作值如2    
		  buffer0.append("8"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
      }
  }

  private class button7OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

		  errorCounter++;  

		  textView.append("7");  //显示值    
		  buffer.append("7");  //记录被操作值如2    
		  buffer0.append("7"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
      }
  }

  private class button6OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

		  errorCounter++;  

		  textView.append("6");  //显示值    
		  buffer.append("6");  //记录被操作值如2    
		  buffer0.append("6"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
      }
  }

  private class button5OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

		  errorCounter++;  

		  textView.append("5");  //显示值    
		  buffer.append("5");  //记录被操作值如2    
		  buffer0.append("5"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
      }
  }
  
  private class button4OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

		  errorCounter++;  

		  textView.append("4");  //显示值    
		  buffer.append("4");  //记录被操作值如2    
		  buffer0.append("4"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
      }
  }

  private class button3OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

		  errorCounter++;  

		  textView.append("3");  //显示值    
		  buffer.append("3");  //记录被操作值如2    
		  buffer0.append("3"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
      }
  }
 

  private class button2OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

		  errorCounter++;  

		  textView.append("2");  //显示值    
		  buffer.append("2");  //记录被操作值如2    
		  buffer0.append("2"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
      }
  }

  private class button1OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

		  errorCounter++;  

		  textView.append("1");  //显示值    
		  buffer.append("1");  //记录被操作值如2    
		  buffer0.append("1"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
		
      }
  }
  
  /**
   * Same steps as the other digit keys.
   */
  private class button0OnClickListener implements View.OnClickListener{ 
      
	  @Override
	  public void onClick(View view) { 
	
		  errorCounter++;  

		  textView.append("0");  //显示内容    
		  buffer.append("0");  //计算值    
		  buffer0.append("0"); //记录显示值   
		  
		  Error.checkNumberError(); 
		  Error.checkEPiError();
      }
  }  
        
  //右括号  
  private class rightParenOnClickListener implements View.OnClickListener{
	  /**
	   * Appends only while a parenthesis is open, so an unmatched ")" adds nothing; the overlap
	   * check runs in either case.
	   */
	  public void onClick(View view) {
		if(engineCounter>0){
		  errorCounter++;
		  textView.append(")"); //显示)     
		  buffer.append(" )");   //计算)  
		  buffer0.append(")"); //记录显示值  
		  engineCounter--;//复杂表达式括号数  
		}
		Error.checkRightParenOverlap();
      }
  }
  
  //ln-3,exp,sin-4,sqrt-4  
  //自然对数--ln-3  
  private class lnOnClickListener implements View.OnClickListener{
	  /**
	   * The expression gets the code " l" for the three characters "ln(" shown on screen, so the
	   * opening parenthesis is implied and engineCounter counts it. The check runs before the
	   * increment.
	   */
	  public void onClick(View view) { 
		  errorCounter++;  
		
		  textView.append("ln(");  //显示值    
		  buffer.append(" l");  //记录被操作值如2    
		  buffer0.append("ln("); //记录显示值   
		  
		  Error.checkEngineThreeError();
		  
		  engineCounter++; 
      }
  }

  //log  
  private class logOnClickListener implements View.OnClickListener{
	  /**
	   * The expression gets " g" for "log("; the four-character check runs before the open count
	   * rises.
	   */
	  public void onClick(View view) { 
		  errorCounter++;  
		  
		  textView.append("log(");  //显示值    
		  buffer.append(" g");  
		  buffer0.append("log(");   
		  
		  Error.checkEngineFourError(); 
		  
		  engineCounter++;
      }
  }
  
  //power  
  private class powerOnClickListener implements View.OnClickListener{
	  /**
	   * Counts two tokens because one press emits both the operator and the parenthesis; the
	   * expression receives a literal " ^ (".
	   */
	  public void onClick(View view) {
		  errorCounter++;  
		  errorCounter++; //表达式省去括号 
		 
		  textView.append("^(");  //显示值    
		  buffer.append(" ^ (");  //记录被操作值如2    
		  buffer0.append("^("); //记录显示值   
		  
		  Error.checkPowerOverlap(); 
		  
		  engineCounter++;
      }
  }
  
  //指数--exp-4   
  private class expOnClickListener implements View.OnClickListener{
	  /**
	   * The expression gets " e" for "exp(" and opens one parenthesis.
	   */
	  public void onClick(View view) {
		  errorCounter++;  
		  
		  textView.append("exp(");  //显示值    
		  buffer.append(" e");  //记录被操作值如2    
		  buffer0.append("exp("); //记录显示值   
		  
		  Error.checkEngineFourError(); 
		  
		  engineCounter++;
      }
  }
  
  //正切--tan-4  
  private class tanOnClickListener implements View.OnClickListener{
	  /**
	   * The expression gets " t" for "tan(".
	   */
	  public void onClick(View view) {
		  errorCounter++;  
		  
		  textView.append("tan(");  //显示值    
		  buffer.append(" t");  //记录被操作值如2    
		  buffer0.append("tan("); //记录显示值   
		  
		  Error.checkEngineFourError();  
		  
		  engineCounter++;
      }
  }
  
  //余弦  
  private class cosOnClickListener implements View.OnClickListener{
	  /**
	   * The expression gets " c" for "cos(".
	   */
	  public void onClick(View view) {
		  errorCounter++;  
		  
		  textView.append("cos(");  //显示值    
		  buffer.append(" c");  //记录被操作值如2    
		  buffer0.append("cos("); //记录显示值   
		  
		  Error.checkEngineFourError();  
		  
		  engineCounter++;
      }
  }

  //正弦  
  private class sinOnClickListener implements View.OnClickListener{
	  /**
	   * The expression gets " s" for "sin(".
	   */
	  public void onClick(View view) {
		  errorCounter++;  
		  
		  textView.append("sin(");  //显示值    
		  buffer.append(" s");  //记录被操作值如2    
		  buffer0.append("sin("); //记录显示值   
		  
		  Error.checkEngineFourError();  
		  
		  engineCounter++;
      }
  }

  //平方根--√(-4  
  private class sqrtOnClickListener implements View.OnClickListener{
	  /**
	   * After a number, ), π, e or %, it inserts an implied multiplication: with buffer0 "3", the
	   * expression becomes "3 * q" and the display "3√(". After a bare "." nothing is appended; in
	   * every other case, including an empty entry, a plain " q" is added.
	   */
	  public void onClick(View view) {
		  if(errorCounter>=1){
			char topChar = buffer0.charAt(buffer0.length()-1);
	        if(")0123456789π".indexOf(topChar)!=-1||"e%".indexOf(topChar)!=-1){
	    	  errorCounter++;
	    	  textView.append("√("); //显示√(   
	    	  buffer.append(" * q");//计算√(   
	    	  buffer0.append("√("); //记录显示值  
	          engineCounter++;
	        }else if(".".indexOf(topChar)==-1){
			  errorCounter++;   
			  textView.append("√("); //显示√(   
			  buffer.append(" q");   //计算√(   
			  buffer0.append("√("); //记录显示值 
			  engineCounter++;
	        }
	      }else{
	    	  errorCounter++;   
			  textView.append("√("); //显示√(   
			  buffer.append(" q");   //计算√(   
			  buffer0.append("√("); //记录显示值 
			  engineCounter++;
	      }
	  }
  }
  
  //左括号  
  private class leftParenOnClickListener implements View.OnClickListener{
	  /**
	   * Same rule as square root: after "2" the expression gets "2 * (", after "." the press is
	   * ignored, and otherwise a plain " (" is added.
	   */
	  public void onClick(View view) {
		  if(errorCounter>=1){
				char topChar = buffer0.charAt(buffer0.length()-1);
		        if(")0123456789π".indexOf(topChar)!=-1||"e%".indexOf(topChar)!=-1){
		    	  errorCounter++;
		    	  textView.append("("); //显示(   
		    	  buffer.append(" * (");//计算(   
		    	  buffer0.append("("); //记录显示值  
		          engineCounter++;
		        }else if(".".indexOf(topChar)==-1){
				  errorCounter++;   
				  textView.append("("); //显示(  
				  buffer.append(" (");   
				  buffer0.append("("); //记录显示值 
				  engineCounter++;
		        }
		      }else{
		    	  errorCounter++;   
				  textView.append("("); //显示(   
				  buffer.append(" (");   
				  buffer0.append("("); //记录显示值 
				  engineCounter++;
		      }

      }
  }
  
  //全部清空  
  private class alldeleteOnClickListener implements View.OnClickListener {
	  /**
	   * Clears the expression, display and counters but leaves result and the memory values
	   * untouched; the increment is overwritten straight away by the reset to 0.
	   */
	  public void onClick(View view) {
		  errorCounter++;  
		  buffer.delete(0,buffer.length()); 
		  buffer0.delete(0,buffer0.length());
		  textView.setText("");   
		  TextViewResult.setText("");
		  
		  errorCounter=0;  
		  engineCounter=0;
		  dotCheck=true; 
		  dotCounter=0;   
      }
  };
 
  //除  
  private class divisionOnClickListener implements View.OnClickListener{    
	  /**
	   * Every operator key appends first and then runs its checks, so the checks see the new
	   * operator as the last character. Setting dotCheck lets the next number take its own decimal
	   * point.
	   */
	  public void onClick(View view) {  
		  errorCounter++;  
		
		  textView.append("÷");//显示值    
		  buffer.append(" /"); //记录被操作值如2    
		  buffer0.append("÷"); //记录显示值  
		
		  Error.checkOperaterOverlap();
		  Error.checkLeftParenOverlap();               // 左括号安全检测
		  dotCheck=true;     //结束小数点判断  
      }
  };
  
  //乘  
  private class multiplicationOnClickListener implements View.OnClickListener{     
      public void onClick(View view) { 
      
          errorCounter++;  
		  
		  textView.append("×");   //显示值    
		  buffer.append(" *");//计算值    
		  buffer0.append("×");   //记录显示值 
			
		  Error.checkOperaterOverlap();           // 1 ×+-÷.^ 2 ×+-÷.^×+-÷.^   
		  Error.checkLeftParenOverlap();        // 左括号安全检测   
		  dotCheck=true; //结束小数点判断
      }
  }  

  //减-负  
  private class substructionOnClickListener implements View.OnClickListener{   
	  public void onClick(View view) {
		  errorCounter++; 
		
		  textView.append("-");  //显示值    
		  buffer.append(" -"); //计算值    
		  buffer0.append("-");   //记录值   
		
		  Error.checkOperaterOverlap();                 // 1 ×/-+.^ 2 ×/-+.^×/-+.^   
		  Error.checkLeftParenOverlap();         // 左括号安全检测 
		  dotCheck=true;     //结束小数点判断  
      }
  };
 
  //加  
  private class additionOnClickListener implements View.OnClickListener{       
      public void onClick(View view) { 
	    
          errorCounter++;  
		
		  textView.append("+");  //显示值    
		  buffer.append(" +"); //计算值    
		  buffer0.append("+");   //记录值
			
		  Error.checkOperaterOverlap();             // 1 ×/-+.^ 2 ×/-+.^×/-+.^    
		  Error.checkLeftParenOverlap();    // 左括号安全检测 
		  dotCheck=true;     //结束小数点判断  
      }
  }
  
  //退格  
  private class deleteOnClickListener implements View.OnClickListener{
	  /**
	   * This listener only lowers the token count and logs both buffers; any change to the buffers
	   * is done by Error.checkLastError.
	   */
	  public void onClick(View view) {
		  errorCounter--;
		  
		  Error.checkLastError();
		  Log.e("Delete", "buffer : "+buffer.toString());
		  Log.e("Delete", "buffer0: "+buffer0.toString());
		  
      }
  }  
             
  //等号  
  private class equalOnClickListener implements View.OnClickListener{
    
	  /**
	   * With more than one token and no open parentheses, it adds a trailing space unless one is
	   * already there. It then checks the last two display characters: two operators in a row go
	   * to the overlap check. With no open parentheses it evaluates and removes the added space,
	   * so "1+2" evaluates "1 +2 " and leaves "1 +2" ready for more input. With open parentheses
	   * it evaluates a closed copy and maps any exception to NaN.
	   */
	  public void onClick(View view) {        
		  if(errorCounter>1){	  			   
			  if(" ".indexOf(buffer.charAt(buffer.length()-1))==-1&&engineCounter==0){
				  errorCounter++;
				  buffer.append(" ");
				  buffer0.append(" ");  
	          }
			// Reading two characters back is guarded only by errorCounter > 1.
			char topChar1 = buffer0.charAt(buffer0.length()-2);
	        char topChar2 = buffer0.charAt(buffer0.length()-1);
			 
			if(" .+-×÷^".indexOf(topChar1)!=-1&&" .+-×÷^".indexOf(topChar2)!=-1){  
	          Error.checkOperaterOverlap();            // 激活 	     				  
	        }else if(engineCounter==0){
	          ready=buffer.toString();
	          result=MathIdentify.PerformComputer.performance(ready);
	          
	          // Removes the last character, which is the space added above, and undoes its count
	          // so further keys extend the same expression.
	          buffer.delete(buffer.length()-1, buffer.length());
	          buffer0.delete(buffer0.length()-1, buffer0.length());
	          errorCounter--;
	          
	          TextViewResult.setText("="+" "+String.valueOf(result));
	        }else if(".+-×÷^(".indexOf(buffer0.charAt(buffer0.length()-1))==-1){	        	
	          //补齐未闭合的右括号后计算  
	          ready = appendRightParen(buffer,engineCounter).toString(); 
	          try{  
	            result = MathIdentify.PerformComputer.performance(ready);  
	          }catch(Exception e){  
	            result = Double.NaN;
	          }  
	        
	          TextViewResult.setText("="+" "+String.valueOf(result));	         
	        }
          }else if(errorCounter==1){
        	// A single token is evaluated directly when it is a digit: buffer0 "7" shows "= 7.0".
        	if("0123456789".indexOf(buffer0.charAt(buffer0.length()-1))!=-1){
                result=Double.valueOf(buffer0.toString());
                TextViewResult.setText("="+" "+String.valueOf(result));
        	}
          }   
      }
  }
  
  //小数点  
  private class dotOnClickListener implements View.OnClickListener{      
      public void onClick(View view) { 

	    // Scans buffer0 backwards from its end until it meets an operator or "(", or has stepped
	    // back errorCounter characters. If it finds ".", dotCheck turns false and the press is
	    // ignored. With "3.1" it reads '1', then '.', and stops the dot; with "2+3" it reads '3',
	    // stops at '+', and allows it.
	    int lastCount = errorCounter; 
	    int detectedCount = 1;
		dotCheck=true;
		
		//向前扫描当前数字,检测是否已有小数点  
      	if(errorCounter>0){
      	  char buf1=buffer0.charAt(buffer0.length()-1);
		  while(lastCount>0&&"^(+-×÷".indexOf(buf1)==-1){
			lastCount--;
			if(".".indexOf(buf1)!=-1)
		      dotCheck=false;
			if(lastCount>0)
			  buf1=buffer0.charAt(buffer0.length()-(++detectedCount));   
		  }
      	}
	
	  if(dotCheck){   
		// A leading zero is added when the expression is empty or ends in an operator or function
		// code, so "." after "2+" gives "2+0." and counts two tokens.
		if(buffer.length()==0){
	      errorCounter++;
		  textView.append("0"); //显示值    
		  buffer.append("0");  //计算值    
		  buffer0.append("0");  //记录显示值
		}else if("+-/*^(qsctegl".indexOf(buffer.charAt(buffer.length()-1))!=-1){
		  errorCounter++;  
		  textView.append("0"); //显示值    
		  buffer.append("0");  //计算值    
		  buffer0.append("0");  //记录显示值  	 
		}
	 
		errorCounter++;  
		textView.append("."); //显示值    
		buffer.append("."); //计算值    
		buffer0.append(".");  //记录显示值

		Error.checkOperaterOverlap();                         // 1 ×+-÷.^ 2 ×+-÷.^×+-÷.^  
		Error.checkLeftParenOverlap();
		Error.checkDotError();   
       }
    }
  }
  
  //百分号  
  private class percentOnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

		  // Accepted only after a number, ), π or e. It appends a multiplication by
		  // String.valueOf(0.01), so "50%" is evaluated as "50 *0.01".
		  if(errorCounter>=1){
			char topChar = buffer0.charAt(buffer0.length()-1);
	        if(")0123456789π".indexOf(topChar)!=-1||"e".indexOf(topChar)!=-1){
	    	  errorCounter++;  
		      textView.append("%");  //显示值  
		      buffer.append(" *"+String.valueOf(1D*0.01)); //精确值  
		      buffer0.append("%"); //记录显示值
			}
		  }
			
      }   
  }

  private class eOnClickListener implements View.OnClickListener{
      
	  /**
	   * The constant goes into the expression as decimal text while the display shows "e". After a
	   * number, ), π, e or % it is preceded by " *", after "." it is ignored, and otherwise it is
	   * appended bare.
	   */
	  @Override
	  public void onClick(View view) { 

		  //e精确值2.718281828  
		  if(errorCounter>=1){
			char topChar = buffer0.charAt(buffer0.length()-1);
	        if(")0123456789π".indexOf(topChar)!=-1||"e%".indexOf(topChar)!=-1){
	    	  errorCounter++;  
		      textView.append("e");  //显示值  
		      buffer.append(" *"+String.valueOf(2.718281828)); //精确值  
		      buffer0.append("e");  
			}else if(".".indexOf(topChar)==-1){
			  errorCounter++;
		      textView.append("e"); //显示值  
		      buffer.append(String.valueOf(2.718281828)); //精确值  
		      buffer0.append("e");  
	        }
		  }else{
		      errorCounter++;
	          textView.append("e"); //显示值  
		      buffer.append(String.valueOf(2.718281828)); //精确值  
		      buffer0.append("e");  
		  }
      }
  }
  
  private class piOnClickListener implements View.OnClickListener{
      
	  /**
	   * Same pattern as e: "2π" becomes "2 *3.141592654" in the expression.
	   */
	  @Override
	  public void onClick(View view) { 

		  //π精确值3.141592654  
		  if(errorCounter>=1){
			char topChar = buffer0.charAt(buffer0.length()-1);
	        if(")0123456789π".indexOf(topChar)!=-1||"e%".indexOf(topChar)!=-1){
		      errorCounter++;  
		      textView.append("π");  //显示值  
		      buffer.append(" *"+String.valueOf(3.141592654)); //精确值  
		      buffer0.append("π");
	        }else if(".".indexOf(topChar)==-1){
			  errorCounter++;
			  textView.append("π"); //显示值  
		      buffer.append(String.valueOf(3.141592654)); //精确值  
		      buffer0.append("π");  
	        }
		  }
		  else{
	          errorCounter++;
	          textView.append("π"); //显示值  
		      buffer.append(String.valueOf(3.141592654)); //精确值  
		      buffer0.append("π");  
		  }
      }
  }

  
  //倒数  
  private class xn1OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

      // Works on the last evaluated result, not on the expression being typed; in double
      // arithmetic a result of 0 gives Infinity.
      x=1/result;
      TextViewResult.setText("1/X"+" = "+String.valueOf(x));  
      }
  }
  
  private class x3OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 
	
      // With result 3 this shows "X^3 = 27.0".
      x=result*result*result;
      TextViewResult.setText("X^3"+" = "+String.valueOf(x));  
        }
  }
  
  private class x2OnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

      // With result 3 this shows "X^2 = 9.0".
      x=result*result;
      TextViewResult.setText("X^2"+" = "+String.valueOf(x));  
      
      }
  }
  
  private class mresetOnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

      // Clears the stored value, the running sum and the press count.
      m=0;
      mResult=mSum=0;
      TextViewResult.setText("M"+" = "+String.valueOf(mResult));
      }
  }
   
  private class msetOnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

      // Captures the current result and restarts the press count, leaving mSum as it is.
      mResult=result;  
      m=0;
      TextViewResult.setText("M"+" = "+String.valueOf(mResult));
      
      }
  }
  
  private class minusOnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

      // Subtracts the stored value from the running sum; the count can go below zero.
      m--;
      mSum-=mResult;
      TextViewResult.setText("M("+String.valueOf(m)+")"+" = "+String.valueOf(mSum));
      }
  }
    
  private class plusOnClickListener implements View.OnClickListener{
      
	  @Override
	  public void onClick(View view) { 

      // With 5 stored, two presses show "M(2) = 10.0".
      m++;
      mSum+=mResult;  
      TextViewResult.setText("M("+String.valueOf(m)+")"+" = "+String.valueOf(mSum));
      
      }
  }

  //补齐右括号  
  public StringBuffer appendRightParen(StringBuffer buffer , int count){
    // Works on a copy, so the caller's buffer keeps its open parentheses. It appends " )" once per
    // open parenthesis, then a single trailing space if one is missing: " s30" with count 1
    // becomes " s30 ) ".
    StringBuffer result = new StringBuffer(buffer); 
    for(int k=0;k<count;k++) 
      result.append(" )");
      if(" ".indexOf(result.charAt(result.length()-1))==-1) 
        result.append(" ");
    return result;
  }
  
  //中断-广告  
  public void gotoAdvertising( Context context ){
   	// Starts Advertising from this activity, using the given context only to name the target
   	// class.
   	Intent intent = new Intent();
   	intent.setClass(context ,Advertising.class);
   	startActivity(intent);   	
  }
  
  /**
   * Takes over swipes on the horizontal key strip. Down records the start x, move records the
   * signed displacement, and up snaps the strip. On release, a left swipe longer than 160 px
   * scrolls to DIS and a right one to -DIS, while shorter ones scroll by offsets derived from the
   * swipe. Returning true consumes every touch event.
   */
  private class OnTouchScreenMove implements View.OnTouchListener {

	private float x = 0;
	private float y = 0;
	private float x1 = 0;
	/**
	 * Read at construction, which is why onCreate must find the scroll view before creating this
	 * listener.
	 */
	final int hDIS = horizontalScrollView.getHorizontalFadingEdgeLength();
	final int DIS =320;

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		final int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
                x=event.getX(); 
                y=event.getY();

			break;

		case MotionEvent.ACTION_MOVE:
			      x1 = event.getX() - x; 
			break;

		case MotionEvent.ACTION_UP:
			
			// x1 is not reset on ACTION_DOWN, so a release with no move events uses the direction
			// of the previous gesture. For a start at 500 and release at 300, the difference of
			// -200 selects the scroll to DIS.
			if(x1<0){
				if(event.getX()-x <-160 )
					horizontalScrollView.smoothScrollTo( DIS,0);
				else if( event.getX()-x >-160 && event.getX()-x <0 )
					horizontalScrollView.smoothScrollTo( -(int)(x-event.getX()),0);
			}
			else if(x1>0){
				if(event.getX()-x>160 )
					horizontalScrollView.smoothScrollTo(-DIS, 0);
				else if( event.getX()-x < 160 && event.getX()-x >0 )
					horizontalScrollView.smoothScrollTo( DIS + (int)(event.getX()-x),0);
			}	
			
			break;
		}
		return true;
	}
  }
  
  /**
   * Writes each state field under its own key in the pref preference file through Tools. If a
   * NullPointerException occurs, it resets all state, fetches pref and tool again and calls itself
   * to save the reset values.
   */
  private void saveInit(){

	  // MainActivity.this 這邊替換成this也行
	  try{
	  tool.saveStrData(MainActivity.this, pref, "buffer", buffer.toString() );
		tool.saveStrData(MainActivity.this, pref, "buffer0", buffer0.toString());
		tool.saveIntData( MainActivity.this, pref, "errorCounter", errorCounter);
		tool.saveIntData( MainActivity.this, pref, "engineCounter", engineCounter);
		tool.saveIntData( MainActivity.this, pref, "dotCounter", dotCounter);
		tool.saveDoubleData(MainActivity.this, pref, "result", result);
		tool.saveDoubleData(MainActivity.this, pref, "mResult", mResult);
		tool.saveDoubleData(MainActivity.this, pref, "mSum", mSum);
		tool.saveIntData( MainActivity.this, pref, "m", m);
		tool.saveBoolData( MainActivity.this, pref, "dotCheck", dotCheck);
	  }
	  catch(NullPointerException e){
		  e.getStackTrace();
		  Log.e("saveInit", "saveInit: NullPointerException" );
		  buffer.delete(0,buffer.length()); 
		  buffer0.delete(0,buffer0.length());
		  textView.setText("");
		  TextViewResult.setText("");

		  errorCounter=0; 
		  engineCounter=0;
		  dotCheck=true; 
		  dotCounter=0; 
		  //記憶變數空間分配  
	      mResult=0; 
	      mSum=0;
	      m=0;      
	   
	      pref = getString(R.string.pref);
	      tool = Tools.getInstance( );
	      saveInit();
	  }
  }
  
  /**
   * Appends the stored strings to the buffers that onCreate emptied, then reads the counters,
   * result and memory. The defaults come before the keys in these calls: "" for text, 0 for
   * numbers and false for dotCheck. It then shows the restored expression and result. If a
   * NullPointerException occurs, it falls back to the reset-and-save path.
   */
  private void getInit(){
	
	  try{
		buffer.append( tool.getStrData(MainActivity.this , pref, "" ,"buffer" ) );
		buffer0.append( tool.getStrData(MainActivity.this , pref, "" ,"buffer0" ) );
		
		errorCounter = tool.getIntData( MainActivity.this, pref,  0 , "errorCounter"  );
		engineCounter = tool.getIntData( MainActivity.this, pref,  0 , "engineCounter" );
		dotCounter = tool.getIntData( MainActivity.this, pref,  0 , "dotCounter" ) ;
		result = tool.getDoubleData( MainActivity.this, pref,  0 , "result" );
		mResult = tool.getDoubleData( MainActivity.this, pref,  0 , "mResult" );
		mSum = tool.getDoubleData( MainActivity.this, pref,  0 , "mSum"  );
		m = tool.getIntData( MainActivity.this, pref,  0 , "m" );
		dotCheck = tool.getBoolData( MainActivity.this, pref,  false , "dotCheck"  ); 
		
		textView.setText(buffer0);
		TextViewResult.setText("= "+String.valueOf(result));
	  }
	  catch(NullPointerException e){
		  e.getStackTrace();
		  Log.e("getInit", "getInit: NullPointerException" );
		  buffer.delete(0,buffer.length()); 
		  buffer0.delete(0,buffer0.length());
		  textView.setText("");
		  TextViewResult.setText("");

		  errorCounter=0; 
		  engineCounter=0;
		  dotCheck=true; 
		  dotCounter=0; 
		  //記憶變數空間分配  
	      mResult=0; 
	      mSum=0;
	      m=0;      
	   
	      pref = getString(R.string.pref);
	      tool = Tools.getInstance( );
	      saveInit();
	  }
  }
}
