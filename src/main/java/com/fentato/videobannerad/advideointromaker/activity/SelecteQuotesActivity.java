/*
 * Shows a fixed set of text quotes in a vertical scrolling list, with a back button that closes
 * the screen. On each creation, onCreate replaces the shared static DimensionUtils.quoteList with
 * a new list of 60 entries, fills it in order and hands it to QuotesAdapter. Because the list
 * lives in a static field, other code reading DimensionUtils.quoteList sees whatever the most
 * recently created instance of this screen built.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QuotesAdapter;

import util.DimensionUtils;

import com.fentato.videobannerad.advideointromaker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SelecteQuotesActivity extends AppCompatActivity {
    public ImageView backButton;
    public RecyclerView quotesList;
    public QuotesAdapter quotesAdapter;
    @Override
    public void onBackPressed() {
        // Back is handed to the activity's back dispatcher, which finishes the screen.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecte_quotes);
        // The back arrow goes through onBackPressed rather than calling finish directly, so it
        // ends the screen by the same path as the system Back key.
        backButton = (ImageView) findViewById(R.id.dBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SelecteQuotesActivity.this.onBackPressed();
            }
        });
        // A new list is assigned instead of adding to the existing one, so recreating the activity
        // (for example after rotation) still leaves exactly 60 entries rather than doubling them.
        DimensionUtils.quoteList =new ArrayList<>();
        // Indices 0 to 7 hold short motivational and spiritual lines; the blank lines between add
        // calls only group the source text and do not affect the list.
        DimensionUtils.quoteList.add("The way to get started is to quit talking and begin doing.");
        // Long entries like this one are stored whole; any wrapping or truncation is left to
        // QuotesAdapter's item layout.
        DimensionUtils.quoteList.add("Your time is limited, so don't waste it living someone else's life. Don't be trapped by dogma – which is living with the results of other people's thinking.");
        DimensionUtils.quoteList.add("If life were predictable it would cease to be life, and be without flavor.");
        DimensionUtils.quoteList.add("Ego is not to be used to hurt others; It is to keep pointing the finger back towards myself saying, 'Okay, I can do it better than I did last time.");
        DimensionUtils.quoteList.add("Having only one goal in life, will take us somewhere, through an optimum utilisation of our inner resources.");
        DimensionUtils.quoteList.add("The quality of our meditation depends on our attitude, not on the length of time");
        DimensionUtils.quoteList.add("The call of spirituality is change.");
        DimensionUtils.quoteList.add("The best and most beautiful things in this world cannot be seen or even heard, but must be felt with the heart.");

        // Indices 8 to 21 hold love quotes; with the eight entries above, this first one sits at
        // list position 8.
        DimensionUtils.quoteList.add("Life without love is like a tree without blossoms or fruit.");
        DimensionUtils.quoteList.add("The best thing to hold onto in life is each other.");
        // Some entries use typographic apostrophes and quote marks (’ and ‘) and others use
        // straight ones; they are kept as written, so any comparison against these strings must
        // match the exact characters.
        DimensionUtils.quoteList.add("’Tis better to have loved and lost than never to have loved at all.");
        DimensionUtils.quoteList.add("You know you're in love when you can't fall asleep because reality is finally better than your dreams.");
        DimensionUtils.quoteList.add("The giving of love is an education in itself.");
        DimensionUtils.quoteList.add("Love recognizes no barriers. It jumps hurdles, leaps fences, penetrates walls to arrive at its destination full of hope.");
        DimensionUtils.quoteList.add("Being deeply loved by someone gives you strength, while loving someone deeply gives you courage.");
        DimensionUtils.quoteList.add("The real lover is the man who can thrill you by kissing your forehead or smiling into your eyes or just staring into space.");
        DimensionUtils.quoteList.add("All you need is love. But a little chocolate now and then doesn’t hurt.");
        DimensionUtils.quoteList.add("I swear I couldn't love you more than I do right now, and yet I know I will tomorrow");
        // The " / " inside this string is literal text, not a separator; the whole line is one
        // list entry.
        DimensionUtils.quoteList.add("In all the world, there is no heart for me like yours. / In all the world, there is no love for you like mine.");
        DimensionUtils.quoteList.add("I love how she makes me feel like anything is possible, or like life is worth it.");
        DimensionUtils.quoteList.add("We're born alone, we live alone, we die alone. Only through our love and friendship can we create the illusion for the moment that we're not alone.");
        DimensionUtils.quoteList.add("To love or have loved, that is enough. Ask nothing further. There is no other pearl to be found in the dark folds of life.");

        // Indices 22 to 29 continue the love theme, with 8 + 14 = 22 entries before this group.
        DimensionUtils.quoteList.add("You have bewitched me body and soul, and I love, I love, I love you.");
        DimensionUtils.quoteList.add("Some love stories aren't epic novels. Some are short stories. But that doesn't make them any less filled with love.");
        DimensionUtils.quoteList.add("You are my heart, my life, my one and only thought.");
        DimensionUtils.quoteList.add("With the whole world crumbling, we pick this time to fall in love.");
        DimensionUtils.quoteList.add("As he read, I fell in love the way you fall asleep: slowly, and then all at once.");
        DimensionUtils.quoteList.add("I've never had a moment's doubt. I love you. I believe in you completely. You are my dearest one. My reason for life.");
        DimensionUtils.quoteList.add("You should be kissed and often, and by someone who knows how.");
        DimensionUtils.quoteList.add("Do I love you? My god, if your love were a grain of sand, mine would be a universe of beaches.");

        // Indices 30 to 35 hold six more short romantic lines, bringing the running total to 36.
        DimensionUtils.quoteList.add("I just want you to know that you're very special... and the only reason I'm telling you is that I don't know if anyone else ever has.");
        DimensionUtils.quoteList.add("Remember, we're madly in love, so it's all right to kiss me any time you feel like it.");
        DimensionUtils.quoteList.add("I love you. I knew it the minute I met you.");
        DimensionUtils.quoteList.add("I loved her against reason, against promise, against peace, against hope, against happiness, against all discouragement that could be.");
        DimensionUtils.quoteList.add("I love you not because of who you are, but because of who I am when I am with you.");
        DimensionUtils.quoteList.add("Love is when you meet someone who tells you something new about yourself.");

        // From index 36 to the end come 24 friendship entries; the first three are advice about
        // captioning and tagging a friend's photo rather than quotes, but they are stored and
        // shown the same way.
        DimensionUtils.quoteList.add("Find the right instagram caption. Make sure the caption describes your friendship well, but is still appropriate for your followers.");
        DimensionUtils.quoteList.add("Don’t forget to tag your bestie! Forgetting to tag or mention your bestie means they might not even see the photo.");
        DimensionUtils.quoteList.add("Save the photo for the future. If the photo you used holds a special place in your heart, consider turning it into a framed print or the start of a friendship photo book for you or your BFF.");
        DimensionUtils.quoteList.add("You are my best friend, my human diary, and my other half. You mean the world to me and I love you.");
        DimensionUtils.quoteList.add("A real friend is one who walks in when the rest of the world walks out.");
        DimensionUtils.quoteList.add("Lots of people want to ride with you in the limo, but what you want is someone who will take the bus with you when the limo breaks down.");
        DimensionUtils.quoteList.add("If you live to be a hundred, I hope I live to be a hundred minus one day, so I never have to live without you.");
        DimensionUtils.quoteList.add("Friendship is born at that moment when one person says to another, ‘What! You too? I thought I was the only one.");
        DimensionUtils.quoteList.add("Don’t make friends who are comfortable to be with. Make friends who will force you to lever yourself up.");
        DimensionUtils.quoteList.add("Friendship marks a life even more deeply than love. Love risks degenerating into obsession, friendship is never anything but sharing.");
        DimensionUtils.quoteList.add("Friendship is the hardest thing in the world to explain. It’s not something you learn in school. But if you haven’t learned the meaning of friendship, you really haven’t learned anything.");
        DimensionUtils.quoteList.add("A true friend never gets in your way unless you happen to be going down.");
        DimensionUtils.quoteList.add("There are three things that grow more precious with age; old wood to burn, old books to read, and old friends to enjoy.");
        DimensionUtils.quoteList.add("As much as a BFF can make you go WTF, there’s no denying we’d be a little less rich without them.");
        DimensionUtils.quoteList.add("For beautiful eyes, look for the good in others; for beautiful lips, speak only words of kindness; and for poise, walk with the knowledge that you are never alone.");
        DimensionUtils.quoteList.add("One’s friends are that part of the human race with which one can be human.");
        DimensionUtils.quoteList.add("Growing apart doesn’t change the fact that for a long time we grew side by side; our roots will always be tangled. I’m glad for that.");
        DimensionUtils.quoteList.add("Don’t walk behind me; I may not lead. Don’t walk in front of me; I may not follow. Just walk beside me and be my friend.");
        DimensionUtils.quoteList.add("Your friends will know you better in the first minute you meet than your acquaintances will know you in a thousand years.");
        DimensionUtils.quoteList.add("Friendship’s the wine of life.");
        DimensionUtils.quoteList.add("True friends are those rare people who come to find you in dark places and lead you back to the light.");
        DimensionUtils.quoteList.add("One of the most beautiful qualities of true friendship is to understand and to be understood.");
        DimensionUtils.quoteList.add("Friendship is the source of the greatest pleasures, and without friends even the most agreeable pursuits become tedious.");
        // Last entry, at index 59; once this line runs the list holds 8 + 14 + 8 + 6 + 24 = 60
        // strings.
        DimensionUtils.quoteList.add("Friendship is a wildly underrated medication.");
        // The list is complete before the RecyclerView and adapter are set up, so the first layout
        // already has all 60 items.
        quotesList = (RecyclerView) findViewById(R.id.dQuotesListRecycle);
        // Vertical and not reversed, so index 0 is drawn at the top.
        quotesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives whatever list the static field holds at this point, which is the
        // one built above; creating it before the reassignment would hand it the list built by an
        // earlier instance.
        quotesAdapter = new QuotesAdapter(this, DimensionUtils.quoteList);

        // The layout manager is set before the adapter, so the first layout pass already uses the
        // vertical layout.
        quotesList.setAdapter(quotesAdapter);

    }
}
