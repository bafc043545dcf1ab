/*
 * Shows one salat's notes a page at a time. onCreate reads the prayer name from the launching
 * Intent's extras, picks the matching hard-coded string array and shows its first entry, the rakat
 * breakdown, under the "Amounts of Rakah" title. The previous and next image buttons step a shared
 * index, cntr, through that array, and their enabled states keep it between 0 and length-1. Every
 * page after the first is titled "Spiritual Blessings of " plus the prayer name, and returning to
 * page 0 restores the first title. The five load methods only build and return string literal
 * arrays.
 */
package com.renrezo.salaatreminder.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrezo.salaatreminder.R;

public class SalaatBriefActivity extends Activity{
	
	/**
	 * Pages for the chosen prayer; set once in onCreate by one of the load methods and read by
	 * both button listeners.
	 */
	private String[] briefArray;
	private TextView salaatBrief;
	private TextView salaatBriefTitle;
	private ScrollView scrollView;
	private ImageButton previousButton, nextButton;
	private Bundle bundle;
	private String salaat;
	/**
	 * cntr is the index of the page on screen and starts at 0, Java's default for int fields;
	 * length caches briefArray.length so the next listener can tell when the last page is reached.
	 */
	private int cntr, length;
	/**
	 * Index 0 titles the rakat page; index 1 is a prefix that the next listener completes with the
	 * prayer name, e.g. "Spiritual Blessings of ASR".
	 */
	private String[] briefTitleArray = {"Amounts of Rakah", "Spiritual Blessings of "};
	
					// Anonymous inner class implementation of the View.OnClickListener interface        
					private View.OnClickListener previousButtonListener = new View.OnClickListener() {
						
						// Steps back one page. It runs only while previous is enabled, and
						// previous is disabled whenever cntr is 0, so the decrement cannot go
						// below zero.
						@Override
						public void onClick(View view) {
							// Any step back leaves at least one page ahead, so next can be
							// re-enabled unconditionally.
							nextButton.setEnabled(true);
							
							cntr--;
							salaatBrief.setText(briefArray[cntr]);
							System.out.println("Cntr is : " + cntr);
							// Back on the rakat page, so its title is restored and previous is
							// disabled; other steps back keep the shared blessings title. With
							// Maghrib's three pages, one press from page 2 shows page 1, and a
							// second shows page 0 and disables the button.
							if(cntr == 0){
								System.out.println("previous disabled");
								salaatBriefTitle.setText(briefTitleArray[0]);
								previousButton.setEnabled(false);
								
							}
						} // end onClick method

					}; // end inner anonymous class

					// Anonymous inner class implementation of the View.OnClickListener interface        
					private View.OnClickListener nextButtonListener = new View.OnClickListener() {
						
						// Steps forward one page. It runs only while next is enabled, and next is
						// disabled as soon as cntr reaches length-1, so briefArray[cntr] stays in
						// range.
						@Override
						public void onClick(View view) {
							previousButton.setEnabled(true);
							// Every page after the first is a blessings page, so the title is set
							// before the index moves; for FAJR it reads "Spiritual Blessings of
							// FAJR".
							salaatBriefTitle.setText(briefTitleArray[1] + salaat);
							
							cntr++;
							salaatBrief.setText(briefArray[cntr]);
							System.out.println("Cntr is : " + cntr);
							// Last page reached: for Maghrib's three entries length-1 is 2, so the
							// second press of next disables it.
							if(cntr == length-1){
								System.out.println("next disabled");
								nextButton.setEnabled(false);
								
							}
						} // end onClick method

					}; // end inner anonymous class
	
	
	/**
	 * The click listeners are created with the instance as field initializers but only read the
	 * view and array fields when clicked, so they can be attached here before the array is loaded.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salaatbrief);
		
		// Get the passed in information
		bundle = this.getIntent().getExtras();
		// The name has to match one of the five upper-case keys tested below exactly, since equals
		// is case-sensitive.
		salaat = bundle.getString("Salaat");
		
		salaatBrief = (TextView)findViewById(R.id.salaat_brief);
		salaatBriefTitle = (TextView)findViewById(R.id.salaat_brief_title);
		previousButton = (ImageButton)findViewById(R.id.previous);
		nextButton = (ImageButton)findViewById(R.id.next);
		
		previousButton.setOnClickListener(previousButtonListener);
		// Page 0 is shown first, so there is nothing to go back to. Next stays enabled because
		// each array here holds more than one page.
		previousButton.setEnabled(false);
		
		nextButton.setOnClickListener(nextButtonListener);
		
		// Each branch does the same four steps for its prayer: load the array, cache its length,
		// then show the first title and the rakat page.
		if(salaat.equals("FAJR")){
			briefArray = this.loadArrayFajr();
			length = briefArray.length;
			salaatBriefTitle.setText(briefTitleArray[0]);
			salaatBrief.setText(briefArray[0]);
		}
		
		else if(salaat.equals("ZUHR")){
			briefArray = this.loadArrayZuhr();
			length = briefArray.length;
			
			salaatBriefTitle.setText(briefTitleArray[0]);
			salaatBrief.setText(briefArray[0]);
		}
		
		else if(salaat.equals("ASR")){
			briefArray = this.loadArrayAsr();
			length = briefArray.length;
			
			salaatBriefTitle.setText(briefTitleArray[0]);
			salaatBrief.setText(briefArray[0]);
		}
		
		else if(salaat.equals("MAGHRIB")){
			briefArray = this.loadArrayMaghrib();
			length = briefArray.length;
			salaatBriefTitle.setText(briefTitleArray[0]);
			salaatBrief.setText(briefArray[0]);
		}
		
		else if(salaat.equals("ISHA")){
			briefArray = this.loadArrayIsha();
			length = briefArray.length;
			salaatBriefTitle.setText(briefTitleArray[0]);
			salaatBrief.setText(briefArray[0]);
		}
		
	}
	
	
	/**
	 * Returns Isha's eight pages: the rakat breakdown first, then seven blessings passages. The
	 * trailing comma after the last literal adds no element.
	 */
	private String[] loadArrayIsha() {
		String[] briefArrayIsha = {
				"ISHA: " +
				"\ni) Four rakat sunnat e Ghair Mokadda (Optional but spiritually beneficial)"
				+ "\nii) Four rakat Fard "
				+ "\niii) Two Rakat Sunnat Mokadda"
				+ "\niv) Two rakat Nafil (Optional but spiritually beneficial)"
				+ "\nv) Three rakat Wajib "
				+ "\nvi) Two rakat Nafil (Optional but spiritually beneficial)",
				
				"Uthman bin Affan reported that he heard Muhammad(PBUH) saying: 'The one who offered Isha salat in congregation, it was as if he remained in salat up to midnight, and he who offered the Fajr salat in congregation, it was as if he remained in salat the whole night'.",
									
				"The five set prayers may be compared to a stream of fresh water, " +
						"flowing in front of your house, into which you plunge five times each day. " +
						"Do you think that would leave any dirt on your body?' When they replied: " +
						"'None at all!' " +
						"Muhammad(PBUH) said: 'Indeed the five prayers remove sins, just as water removes dirt. (Bukhari, Muslim)",
				
				"Once while standing beside a tree in autumn, " +
							"Prophet Muhammad(PBUH) stated:" +
							"When a Muslim observes his salat with due attention and devotion, he sheds his sins just like this tree is shedding its leaves. (Ahmad)",
							
				"In the Quran we are told that prostrating (in salat) " +
							"brings us closer to God (96:1).",
							
				"Prophet Muhammad(PBUH) also tells us that FAJR salat along with ISHA is particularly rich in blessings",
				
				"If people only knew what blessings are in the FAJR and ISHA prayers, " +
						"they would come to them, " +
						"even if they had to crawl. " +
						"(Bukhari and Muslim)",
						
				"From Muslim Abu Hurairah reported: The Messenger of Allah said, 'No Salat is more burdensome to the hypocrites than the Fajr (dawn) prayer and the `Isha' (night) prayer'" ,
				
			 
		};
		return briefArrayIsha;
	}



	/**
	 * Maghrib's three pages: the rakat breakdown, then two blessings passages. It is the shortest
	 * array, so next is disabled after two presses.
	 */
	private String[] loadArrayMaghrib() {
		String[] briefArrayMaghrib = {
				"MAGHRIB: " +
				"\ni) Three rakat Fard "
				+ "\nii) Two rakat Sunnat Mokadda "
				+ "\niii) Two rakat nafl (Optional but spiritually beneficial)",
				
				"The five set prayers may be compared to a stream of fresh water, " +
						"flowing in front of your house, into which you plunge five times each day. " +
						"Do you think that would leave any dirt on your body?' When they replied: " +
						"'None at all!' " +
						"Muhammad(PBUH) said: 'Indeed the five prayers remove sins, just as water removes dirt.  (Bukhari, Muslim)",
				
				"Once while standing beside a tree in autumn, " +
							"Prophet Muhammad(PBUH) stated:" +
							"When a Muslim observes his salat with due attention and devotion, he sheds his sins just like this tree is shedding its leaves. (Ahmad)",
							
			 
		};
		return briefArrayMaghrib;
	}

	/**
	 * Asr's seven pages: the rakat breakdown, then six narrations.
	 */
	private String[] loadArrayAsr() {
		String[] briefArrayAsr = {
				"ASR: " +
				"\ni) Four rakat sunnat ghair mokadda (Optional but spiritually beneficial) "
				+ "\nii) Four rakat Fard",
				
				"Abu Musa (May Allah be pleased with him) reported: " +
									"Messenger of Allah (PBUH) said, " +
									"'He who The observes Al-Bardan " +
									"(i.e., Fajr and `Asr prayers) will enter Jannah.[Al-Bukhari and Muslim].",
									
				"Abu Zuhair `Umarah Ruwaibah (May Allah be pleased with him) reported: " +
									"I heard the Messenger of Allah (PBUH) saying: " +
									"'He who performs Salat (prayers) before the rising of the sun and before its setting, " +
									"will not enter the Hell'.[Muslim]",
								
				"Jundub bin Sufyan (May Allah be pleased with him) reported: " +
									"The Messenger of Allah (PBUH) said, " +
									"'He who offers the dawn (Fajr) prayers will " +
									"come under the Protection of Allah. O son of Adam! " +
									"Beware, lest Allah should call you to account in any respect from (for withdrawing) His Protection'.[Muslim].",
								
				"Abu Hurairah (May Allah be pleased with him) reported: " +
									"The Messenger of Allah (PBUH) said, " +
									"'There are angels who take turns in visiting you by night and by day, " +
									"and they all assemble at the dawn (Fajr) and the afternoon (`Asr) prayers. " +
									"Those who have spent the night with you, " +
									"ascend to the heaven and their Rabb, " +
									"Who knows better about them, asks: `In what condition did you leave My slaves?' " +
									"They reply: `We left them while they were performing Salaat " +
									"and we went to them while they were performing Salaat.[Al-Bukhari and Muslim].",
								
				"Jarir bin `Abdullah (May Allah be pleased with him) reported: " +
							"We were sitting with the Messenger of Allah (PBUH) when he looked at the full moon and observed, " +
							"'You will see your Rabb in the Hereafter as you see this moon " +
							"having no difficulty in seeing it. So try your best to perform " +
							"the prayers before the rising of the sun and that before its setting'.[Al-Bukhari and Muslim].",
								
				"Buraidahu (May Allah be pleased with him) reported: " +
							"The Messenger of Allah (PBUH) said, " +
							"'He who misses the `Asr Salat (deliberately), his deeds will be rendered nul and void'.[Al-Bukhari].",
							
			 
		};
		return briefArrayAsr;
	}

	/**
	 * Zuhr's seven pages: the rakat breakdown first, then six passages.
	 */
	private String[] loadArrayZuhr() {
		String[] briefArrayZuhr = {
				"ZUHR: " +
				"\ni) Four rakat Sunnat Mokadda "
				+ "\nii) Four rakat Fard "
				+ "\niii) Two rakat sunnat Mokadda "
				+ "\niv) Two rakat Nafl (Optional but spiritually beneficial)",
				
				"`Aishah (May Allah be pleased with her) reported: " +
									"The Prophet (PBUH) never omitted four Rak`ah supererogatory prayer before Zuhr prayers.[Al-Bukhari].",
									
				"`Aishah (May Allah be pleased with her) reported: " +
									"Whenever the Prophet (PBUH) stayed in my house, he would perform " +
									"four Rak`ah (supererogatory prayer) before Zuhr prayer. " +
									"Then he would go out and lead Salaat. " +
									"He (PBUH) would then come back and perform two Rak`ah (supererogatory prayer).",
								
				"Umm Habibah (May Allah be pleased with her) reported: " +
									"The Messenger of Allah (PBUH) said, " +
									"'Whoever observes the practice of performing " +
									"four Rak`ah before Zuhr prayer and four after the Zuhr prayer, " +
									"Allah will shield him against the Fire (of Hell)'.[Abu Dawud and At-Tirmidhi].",
								
				"`Abdullah bin As-Sa'ib (May Allah be pleased with him) reported: " +
									"The Messenger of Allah (PBUH) used to " +
									"perform four Rak`ah prayer after the declining of " +
									"the sun before Zuhr prayer and would say, " +
									"'This is an hour at which the gates of heaven are opened, " +
									"and I like that my good deeds should rise to heaven at that time'.[At-Tirmidhi].",
									
			 	"Prophet Muhammad(PBUH) also tells us that FAJR salat along with ISHA is particularly rich in blessings",
				
				"`Aishah (May Allah be pleased with her) reported: " +
							"If the Prophet (PBUH) could not perform four Rak`ah before Zuhr prayer, " +
							"he would perform them after it (i.e., after the obligatory prayer).[At-Tirmidhi].",
							
			 
		};
		return briefArrayZuhr;
	}

	/**
	 * Fajr's eight pages: the rakat breakdown first, then seven passages. As in every array here,
	 * the "\n" before each item puts each rakat line on its own row.
	 */
	private String[] loadArrayFajr() {
		String[] briefArrayFajr = {
				"FAJR: " +
				"\ni) First two rakat Sunnat Mokadda "
				+ "\nii) Two rakat Fard",
				
				"According to a hadith recorded in Sahih Muslim, " +
						"prophet Muhammad(PBUH) stated that the action which is dearest to God is salat at its proper times. " +
						" On another occasion prophet Muhammad(PBUH) also said to his companions.",
						
				"The five set prayers may be compared to a stream of fresh water, " +
						"flowing in front of your house, into which you plunge five times each day. " +
						"Do you think that would leave any dirt on your body?' When they replied: " +
						"'None at all!' " +
						"Muhammad(PBUH) said: 'Indeed the five prayers remove sins, just as water removes dirt.  (Bukhari, Muslim)",
				
				"Once while standing beside a tree in autumn, " +
							"Prophet Muhammad(PBUH) stated:" +
							"When a Muslim observes his salat with due attention and devotion, he sheds his sins just like this tree is shedding its leaves. (Ahmad)",
							
				"In the Quran we are told that prostrating (in salat) " +
							"brings us closer to God (96:1).",
							
				"Prophet Muhammad(PBUH) also tells us that FAJR salat along with ISHA is particularly rich in blessings",
				
				"If people only knew what blessings are in the FAJR and ISHA prayers, " +
						"they would come to offer them, " +
						"even if they had to crawl. " +
						"(Bukhari and Muslim)",
				
				"According to Usman(RA), prophet Muhammad(PBUH)  said:" +
						"To perform the dawn prayer, [FAJR], in congregation is like keeping vigil throughout the night." + "(Muslim).",
				
				
						
			 
		};
		return briefArrayFajr;
	}

	
	
}
