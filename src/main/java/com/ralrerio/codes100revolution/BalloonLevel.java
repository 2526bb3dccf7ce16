/*
 * Turns four buttons into balloons that each play a timed frame sequence when tapped. A variant
 * read from stored data picks the sequence for balloons two to four and the answer code. Each tap
 * starts a background Thread that sleeps between steps and posts every background change to the UI
 * thread through game.runOnUiThread; unless interrupted, it ends on ballon_generic_ballon_0. Each
 * balloon has a running flag, set by its click listener and cleared when its thread ends or is
 * interrupted, so a second thread cannot start for the same balloon. bindViews must run first,
 * since it binds the buttons, clears the flags, installs the listeners and sets the variant and
 * code that the threads and checkAnswer read.
 */
package com.ralrerio.codes100revolution;

import android.view.View;
import android.widget.Button;

public final class BalloonLevel extends BaseLevel implements  Level {

    /**
     * Expected answer; it keeps its initial value until bindViews picks it from the stored code
     * id.
     */
    private String code = "";
    /**
     * Set to 1, 2 or 3 in bindViews; the balloon 2, 3 and 4 threads read it to choose their
     * frames, while balloon 1 ignores it.
     */
    private int variant;
    private Button button1, button2, button3, button4;
    /**
     * Last thread started for each balloon, kept so reset and stopTimers can interrupt it; the
     * field stays set after the thread ends, and interrupting a thread that has ended has no
     * effect.
     */
    private Thread thread1,thread2,thread3,thread4;
    /**
     * True from the tap until that balloon's thread finishes or is interrupted; set by the click
     * listeners on the UI thread and cleared by the worker thread at the end of run.
     */
    private Boolean thread1Running, thread2Running, thread3Running, thread4Running;


    public BalloonLevel(CodesViewPrincipalGame game)
    {
        super(game);
        initialize();
    }

    /**
     * Balloon 1 plays the same frames in every variant: frame 1 after 500 ms, then frames 2, 3, 4
     * and 5 one second apart, and frame 0 at 5500 ms.
     */
    private void startBalloon1Animation(){
        thread1 = new Thread(){
            @Override
            public void run() {
                try{
                    Thread.sleep(500);
                    // Views must only be changed on the UI thread, so each frame change is posted
                    // there, while the sleeps stay on the worker so the UI never blocks.
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button1.setBackgroundResource(R.drawable.ballon_generic_ballon_1);
                        }
                    });
                    Thread.sleep(1000);
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button1.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                        }
                    });
                    Thread.sleep(1000);
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button1.setBackgroundResource(R.drawable.ballon_generic_ballon_3);
                        }
                    });
                    Thread.sleep(1000);
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button1.setBackgroundResource(R.drawable.ballon_generic_ballon_4);
                        }
                    });
                    Thread.sleep(1000);
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button1.setBackgroundResource(R.drawable.ballon_generic_ballon_5);
                        }
                    });
                    Thread.sleep(1000);
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button1.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                        }
                    });

                }catch (InterruptedException e){
                    //nothing
                }
                // Reached both after a full sequence and after an interrupt, so the balloon can be
                // tapped again; an interrupt skips the remaining frames and leaves the last one
                // posted on screen.
                thread1Running = false;
            }
        };
        thread1.start();
    }

    /**
     * Balloon 2 shows frame 6 at 500 ms and frame 7 at 1500 ms in every variant; what follows
     * depends on the variant.
     */
    private void startBalloon2Animation(){
        thread2 = new Thread(){
            @Override
            public void run() {
                try{
                    Thread.sleep(500);
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button2.setBackgroundResource(R.drawable.ballon_generic_ballon_6);
                        }
                    });

                    Thread.sleep(1000);
                    game.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button2.setBackgroundResource(R.drawable.ballon_generic_ballon_7);
                        }
                    });

                    // Variant 3 adds frames 1 and 2 at 2500 and 3500 ms and lands on frame 0 at
                    // 4500 ms.
                    if(variant==3) {
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button2.setBackgroundResource(R.drawable.ballon_generic_ballon_1);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button2.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });

                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button2.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                            }
                        });
                    }else if(variant==2){
                        // Variant 2 adds frame 2 at 2500 ms and lands on frame 0 at 3500 ms.
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button2.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button2.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                            }
                        });
                    }else{
                        // Any other variant goes straight back to frame 0 at 2500 ms.
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button2.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                            }
                        });
                    }
                }catch (InterruptedException e){
                    //nothing
                }
                thread2Running = false;
            }
        };
        thread2.start();
    }

    /**
     * Balloon 3 alternates frames 7 and 2, one second apart from the 500 ms start, for a length
     * set by the variant.
     */
    private void startBalloon3Animation(){
        thread3 = new Thread(){
            @Override
            public void run() {
                try{
                    Thread.sleep(500);
                    // Variant 3 shows 7, 2, 7, 2, 7, 2 and lands on frame 0 at 6500 ms.
                    if(variant==3){
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_7);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_7);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_7);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });

                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                            }
                        });
                    }else if(variant==2){
                        // This branch posts without a further sleep because the 500 ms delay above
                        // already ran; it shows 7, 2, 7, 2 and lands on frame 0 at 4500 ms.
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_7);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_7);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                            }
                        });
                    }else{
                        // Any other variant shows frame 7 at 500 ms and frame 0 at 1500 ms.
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_7);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button3.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                            }
                        });
                    }
                }catch (InterruptedException e){
                    //nothing
                }
                thread3Running = false;
            }
        };
        thread3.start();
    }

    /**
     * Balloon 4 plays three or four frames picked by the variant, starting 500 ms after the tap.
     */
    private void startBalloon4Animation(){
        thread4 = new Thread(){
            @Override
            public void run() {
                try{
                    Thread.sleep(500);
                    // Variant 3 shows frames 2, 6 and 5 at 500, 1500 and 2500 ms, then frame 0 at
                    // 3500 ms.
                    if(variant==3){
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_6);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_5);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                            }
                        });
                    }else if(variant==2){
                        // Variant 2 shows frames 6 and 2, then frame 0 at 2500 ms.
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_6);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                            }
                        });
                    }else{
                        // Any other variant shows frames 6, 2 and 5, then frame 0 at 3500 ms.
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_6);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_2);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_5);
                            }
                        });
                        Thread.sleep(1000);
                        game.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                button4.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
                            }
                        });
                    }
                }catch (InterruptedException e){
                    //nothing
                }
                thread4Running = false;
            }
        };
        thread4.start();
    }

    /**
     * Stops every balloon and puts all four back on frame 0 at once. It sets the backgrounds
     * directly instead of posting them, so it must run on the UI thread, and it needs the buttons
     * that bindViews binds. It does not clear the running flags; each interrupted thread clears
     * its own when it leaves run.
     */
    @Override
    public void reset() {
        // Clears the inherited counter that tryConsume draws from.
        count = 0;
        // The null checks cover a balloon that was never tapped, whose thread field was never
        // assigned.
        if(thread1!=null){
            thread1.interrupt();
        }
        if(thread2!=null){
            thread2.interrupt();
        }
        if(thread3!=null){
            thread3.interrupt();
        }
        if(thread4!=null){
            thread4.interrupt();
        }

        button1.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
        button2.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
        button3.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
        button4.setBackgroundResource(R.drawable.ballon_generic_ballon_0);
    }

    /**
     * Interrupts the running sequences without touching the backgrounds, so each balloon keeps the
     * frame it last showed. Unlike reset, it leaves count unchanged and uses no views.
     */
    @Override
    public void stopTimers() {
        if(thread1!=null){
            thread1.interrupt();
        }
        if(thread2!=null){
            thread2.interrupt();
        }
        if(thread3!=null){
            thread3.interrupt();
        }
        if(thread4!=null){
            thread4.interrupt();
        }
    }

    /**
     * Only zeroes count; the views, the variant and the code are set later in bindViews.
     */
    public void initialize() {

        count = 0;
    }

    @Override
    public String getAnswer() {
        return code;
    }

    /**
     * getString looks up the localized hint text from the app resources.
     */
    @Override
    public String getHint1() {
        return game.getString(R.string.s_indice1_level052);
    }

    @Override
    public String getHint2() {
        return game.getString(R.string.s_indice2_level052);
    }

    @Override
    public int getLevelNumber() {
        return 52;
    }

    /**
     * The layout bindViews searches; it must contain the four button ids looked up there.
     */
    @Override
    public int getLayoutId() {
        return  R.layout.level_rev_ballon;
    }

    /**
     * Looks up the buttons through game, so it must run once the layout from getLayoutId is shown.
     * The flags are cleared first so that a new binding starts with every balloon idle.
     */
    @Override
    public void bindViews() {

        thread1Running = false;
        thread2Running = false;
        thread3Running = false;
        thread4Running = false;

        button1 = (Button) game.findViewById(R.id.Level_rev_ballon_bt_1);
        button2 = (Button) game.findViewById(R.id.Level_rev_ballon_bt_2);
        button3 = (Button) game.findViewById(R.id.Level_rev_ballon_bt_3);
        button4 = (Button) game.findViewById(R.id.Level_rev_ballon_bt_5);



        // Taps are ignored while this balloon's thread runs, so rapid taps start at most one
        // sequence per balloon at a time.
        button1.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(!thread1Running){
                    thread1Running = true;
                    startBalloon1Animation();
                }
            }
        });

        button2.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(!thread2Running){
                    thread2Running = true;
                    startBalloon2Animation();
                }
            }
        });

        button3.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(!thread3Running){
                    thread3Running = true;
                    startBalloon3Animation();
                }
            }
        });

        button4.setOnClickListener(new Button.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(!thread4Running){
                    thread4Running = true;
                    startBalloon4Animation();
                }
            }
        });

        // The stored code id picks the variant and its answer together. Ids 2 and 3 map directly;
        // any other value falls to default and gives variant 1.
        int CodeId = StoreUtil.getIntValue("s_store_data_level_code_id_52");
        switch (CodeId) {
            default:
                variant = 1;
                code = "52103";
                break;
            case 2:
                variant = 2;
                code = "53402";
                break;
            case 3:
                variant = 3;
                code = "54603";
                break;
        }
    }
    /**
     * Exact, case-sensitive match against the code chosen in bindViews, and the argument must be
     * non-null because equals is called on it. For example, with code id 2, "53402" passes but
     * "53402 " fails.
     */
    @Override
    public boolean checkAnswer(String answer) {

        if(answer.equals(this.code)){
            return true;
        }

        return false;
    }


}
