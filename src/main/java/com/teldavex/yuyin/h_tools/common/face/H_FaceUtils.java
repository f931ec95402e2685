/*
 * Turns [face:N] tokens into inline emoji images in two places: an emoji picker that writes tokens
 * into an EditText, and several renderers that draw tokens inside a TextView. One shared instance
 * from getInstance holds six page lists of drawable ids and a map from each token to its drawable.
 * setImage rebuilds these at the start of FaceShow and of every render call, and onDestroy
 * releases them. FaceShow builds six H_FaceFragment pages whose taps insert a token plus an image
 * span at the cursor. The render methods split the string at each token and append text segments
 * as ClickableSpans and tokens as Html-built images, differing only in image size, text color, tap
 * handling, clearing and indentation.
 */
package com.teldavex.yuyin.h_tools.common.face;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_interfaces.H_FaceListener;
import com.teldavex.yuyin.h_ui.h_adapter.H_FaceTitleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

/**
 * 文件描述：显示表情的工具类
 */
public class H_FaceUtils {
    /**
     * Found inside the view passed to FaceShow. setStyle binds the circle indicator to this pager,
     * so setStyle depends on FaceShow having set both fields first.
     */
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private H_FaceTitleAdapter adapter;
    /**
     * Six pages in fixed order. FaceShow's per-page offsets (0, 21, 42, 63, 84, 105) assume this
     * order.
     */
    private List<Fragment> fragments;
    /**
     * Scratch state written on every match by the render methods: key0 is the bare face:N text and
     * key is the bracketed token. Because they live on the shared instance, each later call
     * overwrites them.
     */
    private String key0, key;
    /**
     * Drawable ids for the picker pages. setImage gives list1 to list5 21 ids each and list6 2
     * ids, 107 faces in total; until setImage runs the lists are empty.
     */
    private ArrayList<Integer> list1=new ArrayList<>();
    private  ArrayList<Integer> list2=new ArrayList<>();
    private  ArrayList<Integer> list3=new ArrayList<>();
    private  ArrayList<Integer> list4=new ArrayList<>();
    private  ArrayList<Integer> list5=new ArrayList<>();
    private  ArrayList<Integer> list6=new ArrayList<>();
    /**
     * Maps token to drawable id, e.g. "[face:28]" to the id at list2 index 6. Each setImage call
     * rebuilds it as a new map, and onDestroy sets it to null.
     */
    private Map<String, Integer> mFaceMap;
    /**
     * Receives picker taps. addFaceToEditText does nothing while this is null.
     */
    private EditText et_context;
    /**
     * Context from the latest FaceShow call. addFaceToEditText reads drawables and screen density
     * through it.
     */
    private Context context;
    /**
     * Only used to delay showing the picker view by 200 ms.
     */
    private Handler handler;
    /**
     * Image size in dp and its pixel value for the render methods. Each render call sets both
     * before building images, and the ImageGetters read px at the moment Html.fromHtml invokes
     * them.
     */
    private float dp = 0;
    private int px = 0;
    /**
     * Reused for every text segment a render call appends. Only the TextView keeps each finished
     * segment.
     */
    private SpannableString spannableInfo;
    private static H_FaceUtils utils;
    /**
     * Creates the instance on the first call and returns it from then on, so every caller shares
     * its lists, map and scratch fields.
     */
    public static H_FaceUtils getInstance() {
        if (utils == null)
            utils = new H_FaceUtils();
        return utils;
    }

    /**
     * Sets up the emoji picker inside view: it finds the pager and indicator, schedules the view
     * to become visible, fills the face lists, builds one page per list with its own tap-to-token
     * mapping, then attaches the adapter and the circle indicator. Tokens go into e_context, and
     * cont supplies the resources for the inserted images.
     */
    public void FaceShow(Context cont, final View view, FragmentManager fm, EditText e_context) {
        this.et_context = e_context;
        this.context = cont;
        // If view lacks either id, findViewById returns null and the later setAdapter or
        // setNavigator call fails.
        viewPager = view.findViewById(R.id.view_pager);
        magicIndicator = view.findViewById(R.id.magic_indicator3);
        // new Handler() binds to the calling thread's Looper, so FaceShow must run on a thread
        // that has one. The visibility change lands 200 ms later, after this call has attached the
        // pages.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
            }
        }, 200);
        // Must run before the pages are built. It fills list1 to list6, which are handed to the
        // pages, and rebuilds mFaceMap, which the tap callbacks read.
        setImage();
        fragments = new ArrayList<>();
        H_FaceFragment fragment1 = new H_FaceFragment();
        fragment1 = H_FaceFragment.newInstance(list1);
        // Page 1 maps a tapped position straight to its token, so position p becomes [face:p]. The
        // drawable id is looked up in mFaceMap under the same key.
        fragment1.setClickListerer(new H_FaceFragment.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                addFaceToEditText("[face:" + position + "]", mFaceMap.get("[face:" + position + "]"));
            }
        });
        H_FaceFragment fragment2 = new H_FaceFragment();
        fragment2 = H_FaceFragment.newInstance(list2);
        // Page 2 adds 21, the size of page 1, so its keys continue from page 1. Position p becomes
        // [face:p+21], e.g. 1 gives [face:22], the key of list2's first drawable.
        fragment2.setClickListerer(new H_FaceFragment.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                addFaceToEditText("[face:" + (position + 21) + "]", mFaceMap.get("[face:" + (position + 21) + "]"));
            }
        });
        H_FaceFragment fragment3 = new H_FaceFragment();
        fragment3 = H_FaceFragment.newInstance(list3);
        // Page 3 adds 42 = 2 × 21, so position 1 gives [face:43], the key of list3's first
        // drawable.
        fragment3.setClickListerer(new H_FaceFragment.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                addFaceToEditText("[face:" + (position + 42) + "]", mFaceMap.get("[face:" + (position + 42) + "]"));
            }
        });
        H_FaceFragment fragment4 = new H_FaceFragment();
        fragment4 = H_FaceFragment.newInstance(list4);
        // Page 4 adds 63 = 3 × 21, continuing after [face:63], the last key of page 3.
        fragment4.setClickListerer(new H_FaceFragment.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                addFaceToEditText("[face:" + (position + 63) + "]", mFaceMap.get("[face:" + (position + 63) + "]"));
            }
        });
        H_FaceFragment fragment5 = new H_FaceFragment();
        fragment5 = H_FaceFragment.newInstance(list5);
        // Page 5 adds 84 = 4 × 21, so its keys run on from [face:84].
        fragment5.setClickListerer(new H_FaceFragment.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                addFaceToEditText("[face:" + (position + 84) + "]", mFaceMap.get("[face:" + (position + 84) + "]"));
            }
        });
        H_FaceFragment fragment6 = new H_FaceFragment();
        fragment6 = H_FaceFragment.newInstance(list6);
        // Page 6 adds 105 = 5 × 21. list6 holds only two drawables, whose map keys are [face:106]
        // and [face:107].
        fragment6.setClickListerer(new H_FaceFragment.OnClickListener() {
            @Override
            public void onItemClick(int position) {
                addFaceToEditText("[face:" + (position + 105) + "]", mFaceMap.get("[face:" + (position + 105) + "]"));
            }
        });

        // The order of these adds is the page order in the pager. It must line up with the offsets
        // above and with the six circles in setStyle.
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        fragments.add(fragment5);
        fragments.add(fragment6);

        adapter = new H_FaceTitleAdapter(fm, fragments);
        viewPager.setAdapter(adapter);
        // Runs after the adapter is set and relies on the viewPager and magicIndicator fields
        // assigned earlier in this call.
        setStyle(cont);
    }

    /**
     * 向输入框里添加表情
     */
    private void addFaceToEditText(String str, int id) {
        // Images inserted into the field are 20 dp square. At density 3.0 that is 20 × 3 + 0.5 =
        // 60.5, cut to 60 px; the +0.5f rounds to nearest instead of truncating.
        int px = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
        if (et_context != null) {
            // The token goes in at the start of the selection, so text before and after the cursor
            // keeps its order.
            int startPostion = et_context.getSelectionStart();
            // Editable.insert returns the same Editable, so the span set below lands on the
            // field's live text, over exactly the characters just inserted.
            Spannable spannable = et_context.getText().insert(startPostion, str);
            // id is the drawable that mFaceMap holds for str, loaded through the
            // Resources.getDrawable(int) overload.
            Drawable drawable = context.getResources().getDrawable(id);
            drawable.setBounds(0, 0, px, px);
            try {
                // The span covers the whole token; e.g. inserting "[face:7]" at 4 covers 4 to 12.
                // The field then shows an image while getText() still returns the token text.
                // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge out of the image span.
                // Any exception here is dropped, and the token then stays as plain text.
                spannable.setSpan(new H_MyImageSpan(drawable), startPostion, startPostion + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Renders str into textView with faces as images and dark text (#FF151515). Each text run is
     * tappable and calls listener.Listener(0). Nothing here clears textView first, so the result
     * is appended after whatever text it already shows.
     */
    public void addFacesToTextView(final Context context, final TextView textView, final String str, H_FaceListener listener, String tag) {
        // tag "title" gives 20 dp images, any other tag 15 dp. At density 2.0 a title image is 20
        // × 2 + 0.5 = 40.5 → 40 px; any other tag gives 15 × 2 + 0.5 = 30.5 → 30 px.
        if (tag.equals("title")) {
            dp = 20;
            float scale = context.getResources().getDisplayMetrics().density;
            px = (int) (dp * scale + 0.5f);
        } else {
            dp = 15;
            float scale = context.getResources().getDisplayMetrics().density;
            px = (int) (dp * scale + 0.5f);
        }
        // This refreshes mFaceMap, and rebuilds it after onDestroy as well.
        setImage();
        // One Spanned per token match, in match order, so index i pairs with the i-th token in
        // str.
        List<Spanned> imageGetters = new ArrayList<>();
        // The pattern matches face:N only where it sits inside brackets. Those bracketed
        // occurrences are later replaced by the "=" marker.
        Pattern patten = Pattern.compile("(?<=\\[)face:[0-9]+(?=\\])");
        Matcher matcher = patten.matcher(str);
        // viewStr is a working copy in which each handled token becomes "=". It is used only to
        // classify where the next token sits, and str stays intact for the split below.
        String viewStr = str;
        // is_end_face stays true only until the first match, so the lone-token case below can only
        // fire on the first match. is_first_face is rewritten on every match.
        boolean is_face = false, is_first_face = false, is_end_face = true;
        while (matcher.find()) {
            // group() is the text without brackets, e.g. face:12. The brackets are added back to
            // form the map key.
            key0 = matcher.group();
            key = "[" + matcher.group() + "]";
            // One unknown number, e.g. [face:200], makes the whole string show as plain text,
            // tokens included.
            if (mFaceMap != null) {
                if (mFaceMap.get(key) == null) {
                    textView.setText(str);
                    return;
                }
            }

            // getDrawable ignores its source argument and reads the shared key and px fields. This
            // still yields this match's image because Html.fromHtml calls the getter while
            // parsing, inside this same loop iteration, before key moves on.
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = context.getResources().getDrawable(mFaceMap.get(key));
                    drawable.setBounds(0, 0, px, px);
                    return drawable;
                }
            };
            // Three cases are tested against viewStr. In the first, something precedes the token,
            // or an earlier identical token already replaced it so indexOf gives -1. In the
            // second, the token starts viewStr. In the third, viewStr is exactly this token.
            if (viewStr.length() != key.length() && viewStr.indexOf(key) != 0) {
                is_end_face = false;
                is_first_face = false;
            } else if (viewStr.length() != key.length() && viewStr.indexOf(key) == 0) {
                // Once a leading token is replaced, viewStr starts with "=", and text before a
                // first non-leading token never changes. So is_first_face ends the loop true only
                // when str holds a single token, at its start, followed by text.
                is_end_face = false;
                is_first_face = true;
            } else if (viewStr.length() == key.length() && is_end_face) {
                // Example: str "[face:5]" equals its own key, so one image is appended and the
                // method returns without splitting.
                if (!mFaceMap.isEmpty() && key != null) {
                    if (listener != null) {
                        textView.append(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, listener)));
                    } else
                        textView.append(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, null)));
                }
                // Returning here leaves the TextView's movement method and text color unchanged.
                return;
            }
            // Images are only collected here. They are appended later, interleaved with the text
            // segments.
            if (listener != null)
                imageGetters.add(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, listener)));
            else
                imageGetters.add(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, null)));
            // key0 holds only "face:" and digits, so nothing in it needs escaping in the pattern.
            // replaceAll swaps every copy of this token, which is why a repeated token later finds
            // indexOf -1. Example: "[face:1]hi[face:2]" becomes "=hi[face:2]" after the first
            // match.
            viewStr = viewStr.replaceAll("\\[" + key0 + "\\]", "=");
            is_face = true;
        }
        // Reached only when at least one token matched and no lone-token return happened. str is
        // then split on the same token shape the matcher found.
        if (is_face) {
            // split drops trailing empty strings but keeps a leading one. "[face:1]hi[face:2]"
            // gives ["", "hi"], and "[face:1][face:2]" gives an empty array. A literal "=" in the
            // text stays inside its segment.
            String[] viewStrArr = str.split("\\[face:[0-9]+\\]");
            // The loop runs max(segments, images) times so neither list is cut short.
            // "hi[face:1]yo" gives 2 segments and 1 image; "[face:1][face:2]" gives 0 segments and
            // 2 images.
            int array_length = 0;
            if (viewStrArr.length > imageGetters.size()) array_length = viewStrArr.length;
            else array_length = imageGetters.size();
            // The output interleaves text and images. "hi[face:1]yo" splits to ["hi", "yo"]
            // with 1 image, so the result is hi, then the image, then yo.
            for (int i = 0; i < array_length; i++) {
                // More segments than images means text follows the last token. Step i writes
                // segment i and image i until the images run out, and the remaining segment is
                // written as text alone.
                if (viewStrArr.length > imageGetters.size()) {
                    if (i < imageGetters.size()) {
                        // Lone leading token: image first, then its segment. For "[face:1]hi" the
                        // split gives ["", "hi"] and 1 image, so i=0 appends the image and the
                        // empty segment, and i=1 appends "hi".
                        if (is_first_face) {
                            textView.append(imageGetters.get(i));
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            // The span makes the segment tappable through LinkMovementMethod.
                            // updateDrawState first lets the base ClickableSpan apply its link
                            // color and underline, then replaces them with the plain dark color
                            // and no underline.
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FF151515"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                    // Every text segment reports the same value, 0. Taps do
                                    // nothing when listener is null.
                                    if (listener != null)
                                        listener.Listener(0);
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                        } else {
                            // Usual order: segment i, then image i, because each segment is the
                            // text before its token.
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FF151515"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                    if (listener != null)
                                        listener.Listener(0);
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                            textView.append(imageGetters.get(i));
                        }
                    } else {
                        // Index past the last image: this is the text after the final token, with
                        // no image after it.
                        spannableInfo = new SpannableString(viewStrArr[i]);
                        spannableInfo.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {

                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#FF151515"));       /**设置文字颜色*/
                                ds.setUnderlineText(false);/**设置下划线*/
                            }

                            @Override
                            public void onClick(View widget) {
                                if (listener != null)
                                    listener.Listener(0);
                            }
                        }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.append(spannableInfo);
                    }
                } else {
                    // Images at least as many as segments means str ends with a token, because
                    // split drops trailing empty text. Example: "[face:1]hi[face:2]" gives ["",
                    // "hi"] and 2 images.
                    if (i < viewStrArr.length) {
                        if (is_first_face) {
                            textView.append(imageGetters.get(i));
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FF151515"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                    if (listener != null)
                                        listener.Listener(0);
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                        } else {
                            // Segment, then image. When str starts with a token, the empty leading
                            // segment keeps that token's image in first place.
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FF151515"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                    if (listener != null)
                                        listener.Listener(0);
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                            textView.append(imageGetters.get(i));
                        }
                    } else {
                        // Images past the last segment have no text of their own. For
                        // "[face:1][face:2]" the split is empty, so both images are appended here
                        // in order.
                        textView.append(imageGetters.get(i));
                    }
                }
            }
        }
        //设置成可以点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Base color for any text outside the spans, matching the span color.
        textView.setTextColor(Color.parseColor("#FF151515"));
    }

    /**
     * Same parsing as addFacesToTextView, but it clears textView before writing any images, so
     * repeated calls on one view replace the content instead of appending to it. Text is white
     * (#FFFFFFFF).
     */
    public void addFacesToTextViewCommit(final Context context, final TextView textView, final String str, H_FaceListener listener, String tag) {
        // Same sizing: 20 dp for "title", 15 dp otherwise. Example: 15 × 1.5 + 0.5 = 23 px at
        // density 1.5.
        if (tag.equals("title")) {
            dp = 20;
            float scale = context.getResources().getDisplayMetrics().density;
            px = (int) (dp * scale + 0.5f);
        } else {
            dp = 15;
            float scale = context.getResources().getDisplayMetrics().density;
            px = (int) (dp * scale + 0.5f);
        }
        // Must come before the matching, since it rebuilds mFaceMap, which the lookups and image
        // getters below read.
        setImage();
        List<Spanned> imageGetters = new ArrayList<>();
        Pattern patten = Pattern.compile("(?<=\\[)face:[0-9]+(?=\\])");
        Matcher matcher = patten.matcher(str);
        String viewStr = str;
        boolean is_face = false, is_first_face = false, is_end_face = true;
        while (matcher.find()) {
            key0 = matcher.group();
            key = "[" + matcher.group() + "]";
            // An unknown token shows the whole string as plain text, replacing what the view held.
            if (mFaceMap != null) {
                if (mFaceMap.get(key) == null) {
                    textView.setText(str);
                    return;
                }
            }
            // As in the other methods, the getter reads the shared key and px fields at the moment
            // Html.fromHtml parses the image tag below.
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = context.getResources().getDrawable(mFaceMap.get(key));
                    drawable.setBounds(0, 0, px, px);
                    return drawable;
                }
            };
            // Same position test as addFacesToTextView: text before the token, token at the start,
            // or the token alone.
            if (viewStr.length() != key.length() && viewStr.indexOf(key) != 0) {
                is_end_face = false;
                is_first_face = false;
            } else if (viewStr.length() != key.length() && viewStr.indexOf(key) == 0) {
                is_end_face = false;
                is_first_face = true;
            } else if (viewStr.length() == key.length() && is_end_face) {
                // Unlike addFacesToTextView, the lone-token case wipes the view first, so only the
                // one image remains.
                textView.setText("");
                if (listener != null)
                    textView.append(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, listener)));
                else
                    textView.append(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, null)));
                return;
            }
            if (listener != null)
                imageGetters.add(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, listener)));
            else
                imageGetters.add(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, null)));

            // Each replacement turns every copy of the token into "=". Example:
            // "a[face:3]b[face:3]" becomes "a=b=" in one step.
            viewStr = viewStr.replaceAll("\\[" + key0 + "\\]", "=");
            is_face = true;
        }
        if (is_face) {
            // Cleared only once tokens are known to exist and all of them are in the map. The
            // rebuilt content is appended below.
            textView.setText("");
            // Example: "a[face:3]b[face:3]" gives ["a", "b"] and 2 images, so the loop writes a,
            // image, b, image.
            String[] viewStrArr = str.split("\\[face:[0-9]+\\]");
            int array_length = 0;
            if (viewStrArr.length > imageGetters.size()) array_length = viewStrArr.length;
            else array_length = imageGetters.size();
            for (int i = 0; i < array_length; i++) {
                // Text after the final token makes segments outnumber images by one. That extra
                // segment is written on its own in the branch further down.
                if (viewStrArr.length > imageGetters.size()) {
                    if (i < imageGetters.size()) {
                        if (is_first_face) {
                            textView.append(imageGetters.get(i));
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    // White here, where addFacesToTextView uses #FF151515. The
                                    // base color set at the end is white as well.
                                    ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                    // Tapping any white segment calls listener.Listener(0) when a
                                    // listener exists.
                                    if (listener != null)
                                        listener.Listener(0);
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                        } else {
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                    if (listener != null)
                                        listener.Listener(0);
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                            textView.append(imageGetters.get(i));
                        }
                    } else {

                        // Trailing text after the last token.
                        spannableInfo = new SpannableString(viewStrArr[i]);
                        spannableInfo.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {

                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                ds.setUnderlineText(false);/**设置下划线*/
                            }

                            @Override
                            public void onClick(View widget) {
                                if (listener != null)
                                    listener.Listener(0);
                            }
                        }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.append(spannableInfo);
                    }
                } else {
                    // Here str ends with a token, so there is an image for every segment.
                    if (i < viewStrArr.length) {
                        if (is_first_face) {
                            textView.append(imageGetters.get(i));
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                    if (listener != null)
                                        listener.Listener(0);
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                        } else {
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                    if (listener != null)
                                        listener.Listener(0);
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                            textView.append(imageGetters.get(i));
                        }
                    } else {
                        // Extra images with no text left, such as two tokens side by side at the
                        // end.
                        textView.append(imageGetters.get(i));
                    }
                }
            }
        }
        //设置成可以点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // White base color, so any text outside the spans matches them.
        textView.setTextColor(Color.parseColor("#FFFFFFFF"));
    }

    /**
     * 派单
     */
    public void addFacesToTextViewPaiDan(final Context context, final TextView textView, final String str, int shugang) {

        // Images are a fixed 15 dp; at density 2.0 that is 15 × 2 + 0.5 = 30.5 → 30 px. shugang is
        // an indent in dp applied to every text segment below.
        dp = 15;
        float scale = context.getResources().getDisplayMetrics().density;
        px = (int) (dp * scale + 0.5f);

        // The view is cleared up front, so the unknown-token fallback and the lone image also
        // replace earlier content.
        textView.setText("");
        setImage();
        List<Spanned> imageGetters = new ArrayList<>();
        Pattern patten = Pattern.compile("(?<=\\[)face:[0-9]+(?=\\])");//表情的规则
        Matcher matcher = patten.matcher(str);
        String viewStr = str;
        boolean is_face = false, is_first_face = false, is_end_face = true;
        while (matcher.find()) {
            key0 = matcher.group();
            key = "[" + matcher.group() + "]";
            // mFaceMap is read without a null check here because setImage has just built it.
            if (mFaceMap.get(key) == null) {
                textView.setText(str);
                return;
            }
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = context.getResources().getDrawable(mFaceMap.get(key));
                    drawable.setBounds(0, 0, px, px);
                    return drawable;
                }
            };
            if (viewStr.length() != key.length() && viewStr.indexOf(key) != 0) {
                is_end_face = false;
                is_first_face = false;
            } else if (viewStr.length() != key.length() && viewStr.indexOf(key) == 0) {
                is_end_face = false;
                is_first_face = true;
            } else if (viewStr.length() == key.length() && is_end_face) {
                // Lone token: one image with no indent, and no change to the movement method or
                // text color.
                textView.append(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, null)));
                return;
            }
            // The tag handler gets null because this variant takes no listener.
            imageGetters.add(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, null)));
            viewStr = viewStr.replaceAll("\\[" + key0 + "\\]", "=");
            is_face = true;
        }
        if (is_face) {
            String[] viewStrArr = str.split("\\[face:[0-9]+\\]");
            int array_length = 0;
            if (viewStrArr.length > imageGetters.size()) array_length = viewStrArr.length;
            else array_length = imageGetters.size();
            for (int i = 0; i < array_length; i++) {
                if (viewStrArr.length > imageGetters.size()) {
                    if (i < imageGetters.size()) {
                        if (is_first_face) {
                            textView.append(imageGetters.get(i));
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            // Segments keep ClickableSpan styling with an empty onClick, so taps
                            // on text do nothing. Here the span only supplies the white,
                            // non-underlined look.
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(dp2px(context, shugang), 0);// 首行缩进
                            // INCLUSIVE_INCLUSIVE lets the indent span grow over text inserted at
                            // either edge of the segment.
                            spannableInfo.setSpan(what, 0, spannableInfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            textView.append(spannableInfo);
                        } else {
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(dp2px(context, shugang), 0);// 首行缩进
                            spannableInfo.setSpan(what, 0, spannableInfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                            textView.append(spannableInfo);
                            textView.append(imageGetters.get(i));
                        }
                    } else {
                        spannableInfo = new SpannableString(viewStrArr[i]);
                        spannableInfo.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {

                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                ds.setUnderlineText(false);/**设置下划线*/
                            }

                            @Override
                            public void onClick(View widget) {
                            }
                        }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The trailing segment gets the same indent.
                        LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(dp2px(context, shugang), 0);// 首行缩进
                        spannableInfo.setSpan(what, 0, spannableInfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        textView.append(spannableInfo);
                    }
                } else {
                    if (i < viewStrArr.length) {
                        if (is_first_face) {
                            textView.append(imageGetters.get(i));
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(dp2px(context, shugang), 0);// 首行缩进
                            spannableInfo.setSpan(what, 0, spannableInfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            textView.append(spannableInfo);
                        } else {
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#FFFFFFFF"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            LeadingMarginSpan.Standard what = new LeadingMarginSpan.Standard(dp2px(context, shugang), 0);// 首行缩进
                            spannableInfo.setSpan(what, 0, spannableInfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            textView.append(spannableInfo);
                            textView.append(imageGetters.get(i));
                        }
                    } else {
                        // Extra images get no indent, because only text segments carry the margin
                        // span.
                        textView.append(imageGetters.get(i));
                    }
                }
            }
        }
        //设置成可以点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // White base color.
        textView.setTextColor(Color.parseColor("#FFFFFFFF"));
    }

    /**
     * Chat variant: 23 dp images, black (#000000) text, no listener, and the view is cleared
     * first. Text segments still get ClickableSpans, but their onClick is empty.
     */
    public void addFacesToTextViewChat(final Context context, final TextView textView, final String str) {
        // At density 3.0: 23 × 3 + 0.5 = 69.5 → 69 px, the largest image size in this class.
        dp = 23;
        float scale = context.getResources().getDisplayMetrics().density;
        px = (int) (dp * scale + 0.5f);
        textView.setText("");
        setImage();
        List<Spanned> imageGetters = new ArrayList<>();
        Pattern patten = Pattern.compile("(?<=\\[)face:[0-9]+(?=\\])");//表情的规则
        Matcher matcher = patten.matcher(str);
        String viewStr = str;
        boolean is_face = false, is_first_face = false, is_end_face = true;
        while (matcher.find()) {
            key0 = matcher.group();
            key = "[" + matcher.group() + "]";
            // Unknown token: the raw string replaces the cleared view.
            if (mFaceMap.get(key) == null) {
                textView.setText(str);
                return;
            }
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = context.getResources().getDrawable(mFaceMap.get(key));
                    drawable.setBounds(0, 0, px, px);
                    return drawable;
                }
            };
            if (viewStr.length() != key.length() && viewStr.indexOf(key) != 0) {
                is_end_face = false;
                is_first_face = false;
            } else if (viewStr.length() != key.length() && viewStr.indexOf(key) == 0) {
                is_end_face = false;
                is_first_face = true;
            } else if (viewStr.length() == key.length() && is_end_face) {
                // A message that is a single token shows one 23 dp image and returns.
                textView.append(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, null)));
                return;
            }
            imageGetters.add(Html.fromHtml("<img src='" + mFaceMap.get(key) + "'/>", imageGetter, new H_MTagHandler(context, null)));
            // A repeated token has all its copies replaced at its first match.
            viewStr = viewStr.replaceAll("\\[" + key0 + "\\]", "=");
            is_face = true;
        }
        if (is_face) {
            // Example: "ok[face:9]" gives ["ok"] and 1 image, so the loop writes ok, then the
            // image.
            String[] viewStrArr = str.split("\\[face:[0-9]+\\]");
            int array_length = 0;
            if (viewStrArr.length > imageGetters.size()) array_length = viewStrArr.length;
            else array_length = imageGetters.size();
            for (int i = 0; i < array_length; i++) {
                if (viewStrArr.length > imageGetters.size()) {
                    if (i < imageGetters.size()) {
                        if (is_first_face) {
                            textView.append(imageGetters.get(i));
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    // Black spans, matching the black base color set at the end.
                                    ds.setColor(Color.parseColor("#000000"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                        } else {
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#000000"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                            textView.append(imageGetters.get(i));
                        }
                    } else {
                        // Trailing text after the last token.
                        spannableInfo = new SpannableString(viewStrArr[i]);
                        spannableInfo.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {

                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#000000"));       /**设置文字颜色*/
                                ds.setUnderlineText(false);/**设置下划线*/
                            }

                            @Override
                            public void onClick(View widget) {
                            }
                        }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.append(spannableInfo);
                    }
                } else {
                    if (i < viewStrArr.length) {
                        if (is_first_face) {
                            textView.append(imageGetters.get(i));
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#000000"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                        } else {
                            spannableInfo = new SpannableString(viewStrArr[i]);
                            spannableInfo.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {

                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#000000"));       /**设置文字颜色*/
                                    ds.setUnderlineText(false);/**设置下划线*/
                                }

                                @Override
                                public void onClick(View widget) {
                                }
                            }, 0, viewStrArr[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.append(spannableInfo);
                            textView.append(imageGetters.get(i));
                        }
                    } else {
                        // Images with no text after them, such as consecutive tokens at the end.
                        textView.append(imageGetters.get(i));
                    }
                }
            }
        }
        //设置成可以点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Black base color for text outside the spans.
        textView.setTextColor(Color.parseColor("#000000"));
    }


    /**
     * Converts dp to px through TypedValue and truncates, unlike the +0.5f rounding used for image
     * sizes. Example: 3 dp at density 1.5 gives 4.5 → 4 here, but 5 with +0.5f.
     */
    private int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Refills the picker lists and the token map from the fixed drawable set. Every call rebuilds
     * both from scratch, so it can run before each render without duplicating entries.
     */
    private void setImage() {
        // onDestroy nulls all six lists together, so checking list1 alone stands for all of them.
        if (list1 == null) {
            list1 = new ArrayList<>();
            list2 = new ArrayList<>();
            list3 = new ArrayList<>();
            list4 = new ArrayList<>();
            list5 = new ArrayList<>();
            list6 = new ArrayList<>();
        }
        // Clearing first keeps repeated calls from appending a second copy of each id.
        if (list2 != null) {
            list2.clear();
        }
        if (list3 != null) {
            list3.clear();
        }
        if (list4 != null) {
            list4.clear();
        }
        if (list5 != null) {
            list5.clear();
        }
        if (list6 != null) {
            list6.clear();
        }
        // All six lists and the map are filled only inside this block. Lists nulled by onDestroy
        // are recreated at the top of this method first.
        if (list1 != null) {
            // Page 1: faces 1 to 21 in order, so index i holds face i+1.
            list1.clear();
            list1.add(R.drawable.h_face_1);
            list1.add(R.drawable.h_face_2);
            list1.add(R.drawable.h_face_3);
            list1.add(R.drawable.h_face_4);
            list1.add(R.drawable.h_face_5);
            list1.add(R.drawable.h_face_6);
            list1.add(R.drawable.h_face_7);
            list1.add(R.drawable.h_face_8);
            list1.add(R.drawable.h_face_9);
            list1.add(R.drawable.h_face_10);
            list1.add(R.drawable.h_face_11);
            list1.add(R.drawable.h_face_12);
            list1.add(R.drawable.h_face_13);
            list1.add(R.drawable.h_face_14);
            list1.add(R.drawable.h_face_15);
            list1.add(R.drawable.h_face_16);
            list1.add(R.drawable.h_face_17);
            list1.add(R.drawable.h_face_18);
            list1.add(R.drawable.h_face_19);
            list1.add(R.drawable.h_face_20);
            list1.add(R.drawable.h_face_21);

            // Page 2: faces 22 to 42. Face 28 uses the resource named _hface_28, the same one its
            // map entry uses.
            list2.add(R.drawable.h_face_22);
            list2.add(R.drawable.h_face_23);
            list2.add(R.drawable.h_face_24);
            list2.add(R.drawable.h_face_25);
            list2.add(R.drawable.h_face_26);
            list2.add(R.drawable.h_face_27);
            list2.add(R.drawable._hface_28);
            list2.add(R.drawable.h_face_29);
            list2.add(R.drawable.h_face_30);
            list2.add(R.drawable.h_face_31);
            list2.add(R.drawable.h_face_32);
            list2.add(R.drawable.h_face_33);
            list2.add(R.drawable.h_face_34);
            list2.add(R.drawable.h_face_35);
            list2.add(R.drawable.h_face_36);
            list2.add(R.drawable.h_face_37);
            list2.add(R.drawable.h_face_38);
            list2.add(R.drawable.h_face_39);
            list2.add(R.drawable.h_face_40);
            list2.add(R.drawable.h_face_41);
            list2.add(R.drawable.h_face_42);

            // Page 3: faces 43 to 63.
            list3.add(R.drawable.h_face_43);
            list3.add(R.drawable.h_face_44);
            list3.add(R.drawable.h_face_45);
            list3.add(R.drawable.h_face_46);
            list3.add(R.drawable.h_face_47);
            list3.add(R.drawable.h_face_48);
            list3.add(R.drawable.h_face_49);
            list3.add(R.drawable.h_face_50);
            list3.add(R.drawable.h_face_51);
            list3.add(R.drawable.h_face_52);
            list3.add(R.drawable.h_face_53);
            list3.add(R.drawable.h_face_54);
            list3.add(R.drawable.h_face_55);
            list3.add(R.drawable.h_face_56);
            list3.add(R.drawable.h_face_57);
            list3.add(R.drawable.h_face_58);
            list3.add(R.drawable.h_face_59);
            list3.add(R.drawable.h_face_60);
            list3.add(R.drawable.h_face_61);
            list3.add(R.drawable.h_face_62);
            list3.add(R.drawable.h_face_63);

            // Page 4: faces 64 to 84.
            list4.add(R.drawable.h_face_64);
            list4.add(R.drawable.h_face_65);
            list4.add(R.drawable.h_face_66);
            list4.add(R.drawable.h_face_67);
            list4.add(R.drawable.h_face_68);
            list4.add(R.drawable.h_face_69);
            list4.add(R.drawable.h_face_70);
            list4.add(R.drawable.h_face_71);
            list4.add(R.drawable.h_face_72);
            list4.add(R.drawable.h_face_73);
            list4.add(R.drawable.h_face_74);
            list4.add(R.drawable.h_face_75);
            list4.add(R.drawable.h_face_76);
            list4.add(R.drawable.h_face_77);
            list4.add(R.drawable.h_face_78);
            list4.add(R.drawable.h_face_79);
            list4.add(R.drawable.h_face_80);
            list4.add(R.drawable.h_face_81);
            list4.add(R.drawable.h_face_82);
            list4.add(R.drawable.h_face_83);
            list4.add(R.drawable.h_face_84);

            // Page 5: faces 85 to 105.
            list5.add(R.drawable.h_face_85);
            list5.add(R.drawable.h_face_86);
            list5.add(R.drawable.h_face_87);
            list5.add(R.drawable.h_face_88);
            list5.add(R.drawable.h_face_89);
            list5.add(R.drawable.h_face_90);
            list5.add(R.drawable.h_face_91);
            list5.add(R.drawable.h_face_92);
            list5.add(R.drawable.h_face_93);
            list5.add(R.drawable.h_face_94);
            list5.add(R.drawable.h_face_95);
            list5.add(R.drawable.h_face_96);
            list5.add(R.drawable.h_face_97);
            list5.add(R.drawable.h_face_98);
            list5.add(R.drawable.h_face_99);
            list5.add(R.drawable.h_face_100);
            list5.add(R.drawable.h_face_101);
            list5.add(R.drawable.h_face_102);
            list5.add(R.drawable.h_face_103);
            list5.add(R.drawable.h_face_104);
            list5.add(R.drawable.h_face_105);

            // Page 6: only faces 106 and 107.
            list6.add(R.drawable.h_face_106);
            list6.add(R.drawable.h_face_107);
            // A new map on each call, so any reference to the previous map keeps its old contents.
            // Keys are the full bracketed token, the same string the render methods build from a
            // match and FaceShow builds from a tap.
            mFaceMap = new HashMap<>();
            mFaceMap.put("[face:1]", R.drawable.h_face_1);
            mFaceMap.put("[face:2]", R.drawable.h_face_2);
            mFaceMap.put("[face:3]", R.drawable.h_face_3);
            mFaceMap.put("[face:4]", R.drawable.h_face_4);
            mFaceMap.put("[face:5]", R.drawable.h_face_5);
            mFaceMap.put("[face:6]", R.drawable.h_face_6);
            mFaceMap.put("[face:7]", R.drawable.h_face_7);
            mFaceMap.put("[face:8]", R.drawable.h_face_8);
            mFaceMap.put("[face:9]", R.drawable.h_face_9);
            mFaceMap.put("[face:10]", R.drawable.h_face_10);
            mFaceMap.put("[face:11]", R.drawable.h_face_11);
            mFaceMap.put("[face:12]", R.drawable.h_face_12);
            mFaceMap.put("[face:13]", R.drawable.h_face_13);
            mFaceMap.put("[face:14]", R.drawable.h_face_14);
            mFaceMap.put("[face:15]", R.drawable.h_face_15);
            mFaceMap.put("[face:16]", R.drawable.h_face_16);
            mFaceMap.put("[face:17]", R.drawable.h_face_17);
            mFaceMap.put("[face:18]", R.drawable.h_face_18);
            mFaceMap.put("[face:19]", R.drawable.h_face_19);
            mFaceMap.put("[face:20]", R.drawable.h_face_20);
            mFaceMap.put("[face:21]", R.drawable.h_face_21);
            mFaceMap.put("[face:22]", R.drawable.h_face_22);
            mFaceMap.put("[face:23]", R.drawable.h_face_23);
            mFaceMap.put("[face:24]", R.drawable.h_face_24);
            mFaceMap.put("[face:25]", R.drawable.h_face_25);
            mFaceMap.put("[face:26]", R.drawable.h_face_26);
            mFaceMap.put("[face:27]", R.drawable.h_face_27);
            mFaceMap.put("[face:28]", R.drawable._hface_28);
            mFaceMap.put("[face:29]", R.drawable.h_face_29);
            mFaceMap.put("[face:30]", R.drawable.h_face_30);
            mFaceMap.put("[face:31]", R.drawable.h_face_31);
            mFaceMap.put("[face:32]", R.drawable.h_face_32);
            mFaceMap.put("[face:33]", R.drawable.h_face_33);
            mFaceMap.put("[face:34]", R.drawable.h_face_34);
            mFaceMap.put("[face:35]", R.drawable.h_face_35);
            mFaceMap.put("[face:36]", R.drawable.h_face_36);
            mFaceMap.put("[face:37]", R.drawable.h_face_37);
            mFaceMap.put("[face:38]", R.drawable.h_face_38);
            mFaceMap.put("[face:39]", R.drawable.h_face_39);
            mFaceMap.put("[face:40]", R.drawable.h_face_40);
            mFaceMap.put("[face:41]", R.drawable.h_face_41);
            mFaceMap.put("[face:42]", R.drawable.h_face_42);
            mFaceMap.put("[face:43]", R.drawable.h_face_43);
            mFaceMap.put("[face:44]", R.drawable.h_face_44);
            mFaceMap.put("[face:45]", R.drawable.h_face_45);
            mFaceMap.put("[face:46]", R.drawable.h_face_46);
            mFaceMap.put("[face:47]", R.drawable.h_face_47);
            mFaceMap.put("[face:48]", R.drawable.h_face_48);
            mFaceMap.put("[face:49]", R.drawable.h_face_49);
            mFaceMap.put("[face:50]", R.drawable.h_face_50);
            mFaceMap.put("[face:51]", R.drawable.h_face_51);
            mFaceMap.put("[face:52]", R.drawable.h_face_52);
            mFaceMap.put("[face:53]", R.drawable.h_face_53);
            mFaceMap.put("[face:54]", R.drawable.h_face_54);
            mFaceMap.put("[face:55]", R.drawable.h_face_55);
            mFaceMap.put("[face:56]", R.drawable.h_face_56);
            mFaceMap.put("[face:57]", R.drawable.h_face_57);
            mFaceMap.put("[face:58]", R.drawable.h_face_58);
            mFaceMap.put("[face:59]", R.drawable.h_face_59);
            mFaceMap.put("[face:60]", R.drawable.h_face_60);
            mFaceMap.put("[face:61]", R.drawable.h_face_61);
            mFaceMap.put("[face:62]", R.drawable.h_face_62);
            mFaceMap.put("[face:63]", R.drawable.h_face_63);
            mFaceMap.put("[face:64]", R.drawable.h_face_64);
            mFaceMap.put("[face:65]", R.drawable.h_face_65);
            mFaceMap.put("[face:66]", R.drawable.h_face_66);
            mFaceMap.put("[face:67]", R.drawable.h_face_67);
            mFaceMap.put("[face:68]", R.drawable.h_face_68);
            mFaceMap.put("[face:69]", R.drawable.h_face_69);
            mFaceMap.put("[face:70]", R.drawable.h_face_70);
            mFaceMap.put("[face:71]", R.drawable.h_face_71);
            mFaceMap.put("[face:72]", R.drawable.h_face_72);
            mFaceMap.put("[face:73]", R.drawable.h_face_73);
            mFaceMap.put("[face:74]", R.drawable.h_face_74);
            mFaceMap.put("[face:75]", R.drawable.h_face_75);
            mFaceMap.put("[face:76]", R.drawable.h_face_76);
            mFaceMap.put("[face:77]", R.drawable.h_face_77);
            mFaceMap.put("[face:78]", R.drawable.h_face_78);
            mFaceMap.put("[face:79]", R.drawable.h_face_79);
            mFaceMap.put("[face:80]", R.drawable.h_face_80);
            mFaceMap.put("[face:81]", R.drawable.h_face_81);
            mFaceMap.put("[face:82]", R.drawable.h_face_82);
            mFaceMap.put("[face:83]", R.drawable.h_face_83);
            mFaceMap.put("[face:84]", R.drawable.h_face_84);
            mFaceMap.put("[face:85]", R.drawable.h_face_85);
            mFaceMap.put("[face:86]", R.drawable.h_face_86);
            mFaceMap.put("[face:87]", R.drawable.h_face_87);
            mFaceMap.put("[face:88]", R.drawable.h_face_88);
            mFaceMap.put("[face:89]", R.drawable.h_face_89);
            mFaceMap.put("[face:90]", R.drawable.h_face_90);
            mFaceMap.put("[face:91]", R.drawable.h_face_91);
            mFaceMap.put("[face:92]", R.drawable.h_face_92);
            mFaceMap.put("[face:93]", R.drawable.h_face_93);
            mFaceMap.put("[face:94]", R.drawable.h_face_94);
            mFaceMap.put("[face:95]", R.drawable.h_face_95);
            mFaceMap.put("[face:96]", R.drawable.h_face_96);
            mFaceMap.put("[face:97]", R.drawable.h_face_97);
            mFaceMap.put("[face:98]", R.drawable.h_face_98);
            mFaceMap.put("[face:99]", R.drawable.h_face_99);
            mFaceMap.put("[face:100]", R.drawable.h_face_100);
            mFaceMap.put("[face:101]", R.drawable.h_face_101);
            mFaceMap.put("[face:102]", R.drawable.h_face_102);
            mFaceMap.put("[face:103]", R.drawable.h_face_103);
            mFaceMap.put("[face:104]", R.drawable.h_face_104);
            mFaceMap.put("[face:105]", R.drawable.h_face_105);
            mFaceMap.put("[face:106]", R.drawable.h_face_106);
            // 107 is the highest number shown as an image. [face:108] or above makes a render
            // method fall back to plain text for the whole string.
            mFaceMap.put("[face:107]", R.drawable.h_face_107);
        }
    }

    /**
     * Draws one circle per page and keeps it in step with viewPager, using the viewPager and
     * magicIndicator fields that FaceShow set.
     */
    private void setStyle(Context context) {
        CircleNavigator commonNavigator = new CircleNavigator(context);
        // The count is fixed at 6 to match the six pages FaceShow adds.
        commonNavigator.setCircleCount(6);
        commonNavigator.setCircleColor(Color.parseColor("#FFFFAA00"));
        // Tapping circle index jumps the pager to the page with the same index.
        commonNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so the
        // highlighted circle follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * This releases the face tables held by the shared instance. The instance itself stays in
     * place with null lists until the next setImage call rebuilds them.
     */
    public void onDestroy() {
        // The scratch keys are cleared as well, so no token from a past render stays on the
        // instance.
        key0 = null;
        key = null;
        // After this, setImage creates new list objects rather than reusing the ones passed to
        // H_FaceFragment.newInstance earlier.
        list1 = null;
        list2 = null;
        list3 = null;
        list4 = null;
        list5 = null;
        list6 = null;
        // The map is emptied before being dropped, so the old map object holds no entries either.
        // It comes back with the next setImage call.
        if (mFaceMap != null) {
            mFaceMap.clear();
            mFaceMap = null;
        }
    }
}
