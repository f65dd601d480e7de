# Writes the app's two data files, res/raw/festival_list and res/raw/muhrat_festivals_data, as
# SQLite databases (user_version 1, the helpers' version). Run from the project root.
import os, sqlite3

FESTIVALS = {
    2026: [(1, 13, "Lohri", "North India"), (1, 14, "Makar Sankranti", "All India"), (1, 23, "Vasant Panchami", "All India"),
           (1, 26, "Republic Day", "Holiday"), (2, 15, "Maha Shivaratri", "All India"), (3, 3, "Holika Dahan", "All India"),
           (3, 4, "Holi", "Holiday"), (3, 19, "Gudi Padwa / Chaitra Navratri", "All India"), (3, 26, "Ram Navami", "Holiday"),
           (4, 2, "Hanuman Jayanti", "All India"), (4, 14, "Baisakhi / Ambedkar Jayanti", "Holiday"), (4, 19, "Akshaya Tritiya", "All India"),
           (5, 1, "Buddha Purnima", "Holiday"), (5, 16, "Vat Savitri Vrat", "North India"), (6, 25, "Nirjala Ekadashi", "All India"),
           (7, 16, "Jagannath Rath Yatra", "All India"), (7, 25, "Devshayani Ekadashi", "All India"), (7, 29, "Guru Purnima", "All India"),
           (8, 15, "Independence Day", "Holiday"), (8, 17, "Nag Panchami", "All India"), (8, 28, "Raksha Bandhan", "All India"),
           (9, 4, "Janmashtami", "Holiday"), (9, 14, "Ganesh Chaturthi", "All India"), (10, 2, "Gandhi Jayanti", "Holiday"),
           (10, 11, "Sharad Navratri", "All India"), (10, 20, "Dussehra", "Holiday"), (10, 29, "Karva Chauth", "North India"),
           (11, 6, "Dhanteras", "All India"), (11, 8, "Diwali", "Holiday"), (11, 11, "Bhai Dooj", "All India"),
           (11, 15, "Chhath Puja", "East India"), (11, 24, "Guru Nanak Jayanti", "Holiday"), (12, 20, "Gita Jayanti", "All India"),
           (12, 25, "Christmas", "Holiday")],
    2027: [(1, 14, "Makar Sankranti", "All India"), (1, 26, "Republic Day", "Holiday"), (2, 11, "Vasant Panchami", "All India"),
           (3, 6, "Maha Shivaratri", "All India"), (3, 21, "Holika Dahan", "All India"), (3, 22, "Holi", "Holiday"),
           (4, 7, "Gudi Padwa / Chaitra Navratri", "All India"), (4, 14, "Baisakhi / Ambedkar Jayanti", "Holiday"),
           (4, 15, "Ram Navami", "Holiday"), (4, 20, "Hanuman Jayanti", "All India"), (5, 9, "Akshaya Tritiya", "All India"),
           (5, 20, "Buddha Purnima", "Holiday"), (7, 5, "Jagannath Rath Yatra", "All India"), (7, 18, "Guru Purnima", "All India"),
           (8, 15, "Independence Day", "Holiday"), (8, 17, "Raksha Bandhan", "All India"), (8, 25, "Janmashtami", "Holiday"),
           (9, 4, "Ganesh Chaturthi", "All India"), (9, 30, "Sharad Navratri", "All India"), (10, 2, "Gandhi Jayanti", "Holiday"),
           (10, 9, "Dussehra", "Holiday"), (10, 18, "Karva Chauth", "North India"), (10, 27, "Dhanteras", "All India"),
           (10, 29, "Diwali", "Holiday"), (11, 14, "Guru Nanak Jayanti", "Holiday"), (12, 25, "Christmas", "Holiday")],
}
MUHURAT = {
    2026: {2: [5, 6, 8, 10, 12, 14, 19, 20, 21, 24, 25, 26], 3: [2, 3, 4, 7, 8, 9, 11, 12], 4: [15, 20, 21, 25, 26, 27, 28, 29],
           5: [1, 3, 5, 6, 7, 8, 13, 14], 6: [21, 22, 23, 24, 25, 26, 27, 29], 7: [1, 6, 7, 11], 11: [21, 24, 25, 26],
           12: [2, 3, 4, 5, 6, 11, 12]},
    2027: {1: [17, 18, 22, 23, 25, 26, 27], 2: [3, 4, 5, 8, 9, 17, 18], 3: [4, 5, 8, 9, 10], 4: [16, 17, 22, 23, 26, 28],
           5: [3, 4, 10, 11, 13, 14, 19, 20], 6: [1, 2, 6, 7, 9, 11, 12], 11: [20, 21, 25, 26], 12: [1, 2, 6, 7, 9, 10]},
}

def write(name, schema, table, rows):
    path = os.path.join("src/main/res/raw", name)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE android_metadata (locale TEXT)")
    db.execute("INSERT INTO android_metadata VALUES ('en_US')")
    db.execute(schema)
    db.executemany("INSERT INTO %s VALUES (%s)" % (table, ",".join("?" * len(rows[0]))), rows)
    db.execute("PRAGMA user_version = 1")
    db.commit()
    db.execute("VACUUM")
    db.close()

os.makedirs("src/main/res/raw", exist_ok=True)
write("festival_list", "CREATE TABLE festival_list (Year INTEGER, Month INTEGER, Date INTEGER, Festival TEXT, Region TEXT)",
      "festival_list", [(y, m, d, f, r) for y, days in FESTIVALS.items() for m, d, f, r in days])
write("muhrat_festivals_data", "CREATE TABLE festivals_list (year TEXT, month_no TEXT, fes_date TEXT, fes_name TEXT, date_check TEXT)",
      "festivals_list", [(str(y), str(m), str(d), "Vivah Muhurat", "%02d/%02d/%d" % (d, m, y))
                         for y, months in MUHURAT.items() for m, days in months.items() for d in days])
